/*
 * Shows the insurance home screen, which holds both a registered and an unregistered layout filled
 * from the state of InsuranceSummaryViewModel by a shared observer. The host activity provides
 * deeplink navigation and action handling through the two interfaces cast in onAttach.
 * onViewCreated binds every view, builds the four adapters, wires the lists and the want button,
 * then requests data. The want button opens a deeplink screen whose success result with request
 * code 100 makes this screen reload. Plan info taps open a message dialog, and manage tiles are
 * tracked before their action is passed to the activity.
 */
package com.alsabex.selfcare.v2.insurance.view

import app.analytics2.IActionTypeController
import app.insurance3.SumInsuredAdapter
import app.insurance3.ManageAdapter
import app.insurance3.PlanAdapter
import app.insurance3.FeatureAdapter
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.deeplink.DeeplinkManager
import com.alsabex.selfcare.ui.fragment.MVVMBaseFragment
import ui.dialog2.SphereMessageDialog
import extensions.showDialog
import org.koin.android.ext.android.inject
import app.insurance.tracking.InsuranceTracker
import app.viewmodel2.InsuranceSummaryViewModel

class InsuranceHomeFragment : MVVMBaseFragment() {

    companion object {
        const val ZERO4 = 0
    }

    val insuranceService: InsuranceTracker by inject()

    override val viewModel: InsuranceSummaryViewModel by inject()

    override fun getScreenName(): String {
        return InsuranceHomeFragment::class.java.simpleName
    }

    override fun getStartupMessage(): String {
        return InsuranceHomeFragment::class.java.simpleName
    }


    /**
     * Both hold the host activity itself, set in onAttach; they are null only before the first
     * attach.
     */
    var planListener: IActionTypeController? = null
    var deeplinkManager: DeeplinkManager.DeeplinkHost? = null

    /**
     * Every lateinit view below is bound in onViewCreated; reading one before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var wantButton: Button
    lateinit var registeredHomeView: View
    lateinit var unregisteredHomeView: View

    lateinit var featureTitleLabel: TextView
    lateinit var infoText: TextView
    lateinit var faqText: TextView
    lateinit var introImage: ImageView

    lateinit var registeredHomeTitle: TextView
    lateinit var myPlanTitle: TextView
    lateinit var manageTitle: TextView
    lateinit var sumInsuredTitle: TextView
    lateinit var learnMoreText: TextView
    lateinit var restartSubsTitle: TextView

    lateinit var planList: RecyclerView
    lateinit var manageList: RecyclerView
    lateinit var featuresListInsuranceHome: RecyclerView
    lateinit var featuresListInsuranceUnknownHome: RecyclerView

    lateinit var termsConditionText: TextView
    lateinit var restartCard: CardView
    lateinit var restartSubsButton: Button

    /**
     * The adapters are rebuilt on each onViewCreated and stay null until then.
     */
    var unknownFeaturesAdapter: FeatureAdapter? = null
    var planAdapter: PlanAdapter? = null
    var manageAdapter: ManageAdapter? = null
    var featuresAdapter: SumInsuredAdapter? = null

    /**
     * Opens the deeplink screen with id 50002, passing this fragment's arguments, and makes this
     * fragment its target with request code 100 so that its result comes back to onActivityResult.
     * Nothing happens if the host or the opened fragment is null.
     */
    fun openDeeplinkFragment() {
        deeplinkManager?.openFragment(50002, true, arguments)
            ?.setTargetFragment(this, 100)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request codes 100 and 200 reload the summary only on RESULT_OK; a cancelled 100, for
        // example, falls through to the base class like any other code.
        if ((requestCode == 100 || requestCode == 200) && resultCode == Activity.RESULT_OK) {
            viewModel.refresh()
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Both casts use as, so a host activity that lacks either interface throws
        // ClassCastException when the fragment attaches.
        this.deeplinkManager = context as DeeplinkManager.DeeplinkHost
        this.planListener = context as IActionTypeController
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_insurance_home, container, false)
        // The inflated layout is wrapped by the base fragment's layout, which is given the view
        // model.
        return this.inflateWithBaseLayout(inflater, view, container, false, viewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        wantButton = view.findViewById(R.id.wantButton)
        registeredHomeView = view.findViewById(R.id.registered_home)
        unregisteredHomeView = view.findViewById(R.id.unregistered_home)

        featureTitleLabel = view.findViewById(R.id.featureTitleLabel)
        infoText = view.findViewById(R.id.info)
        faqText = view.findViewById(R.id.faq)
        introImage = view.findViewById(R.id.introImage)
        registeredHomeTitle = view.findViewById(R.id.registered_home_title)
        myPlanTitle = view.findViewById(R.id.my_plan_title)
        manageTitle = view.findViewById(R.id.manage_title)

        sumInsuredTitle = view.findViewById(R.id.sum_insured_title)
        learnMoreText = view.findViewById(R.id.learn_more)
        restartSubsTitle = view.findViewById(R.id.restart_subs_title)

        planList = view.findViewById(R.id.plan_list)
        manageList = view.findViewById(R.id.manage_list)
        featuresListInsuranceHome = view.findViewById(R.id.features_list)
        featuresListInsuranceUnknownHome = view.findViewById(R.id.featuresList)
        termsConditionText = view.findViewById(R.id.termsConditionText)
        restartCard = view.findViewById(R.id.restart_card)
        restartSubsButton = view.findViewById(R.id.restart_subs_btn)

        // The root view is tracked each time the view is created, not once per fragment instance.
        insuranceService.trackRootView()

        unknownFeaturesAdapter = FeatureAdapter(null)
        planAdapter =
            PlanAdapter(object : PlanAdapter.Listener {
                // A missing title or message falls back to the generic oops title or the
                // unknown-error text, so the dialog always shows both.
                override fun showInfoDialog(dialogTitle: String?, dialogMessage: String?) {
                    val dialog = SphereMessageDialog.make {
                        title = dialogTitle ?: getString(R.string.oops)
                        message = dialogMessage
                            ?: getString(R.string.dialog_error_message_unknown)
                        positiveText = getString(R.string.lbl_got_it)
                    }
                    showDialog(dialog, "SphereDialogFragment")
                }
            })

        // The tile's title key is tracked before its action goes to the activity; with no
        // listener, only the tracking happens.
        manageAdapter = ManageAdapter(onScreenSelected = {
            insuranceService.trackPolicyDetailOptionClick(it.getTitleKey())
            planListener?.onAction(it.action)
        })
        featuresAdapter = SumInsuredAdapter(emptyList())

        wantButton.setOnClickListener {
            openDeeplinkFragment()
        }


        // The response fills the registered or unregistered home (FragmentObserver kind 7).
        viewModel.state.observe(viewLifecycleOwner, app.dashboard.observers.FragmentObserver(this, 7))

        featuresListInsuranceUnknownHome.layoutManager = LinearLayoutManager(activity)
        featuresListInsuranceUnknownHome.adapter = unknownFeaturesAdapter
        planList.adapter = planAdapter
        planList.layoutManager = LinearLayoutManager(activity)
        manageList.adapter = manageAdapter
        // Manage tiles are laid out in a grid three columns wide.
        manageList.layoutManager = GridLayoutManager(activity, 3)
        featuresListInsuranceHome.adapter = featuresAdapter
        featuresListInsuranceHome.layoutManager = LinearLayoutManager(activity)
        // Data is requested last, after the observer and all adapters are attached, so the first
        // state reaches a fully wired screen.
        viewModel.refresh()
    }
}
