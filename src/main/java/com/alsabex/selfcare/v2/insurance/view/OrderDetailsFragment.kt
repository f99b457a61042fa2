/*
 * Shows an insurance order summary and routes its user actions to helper objects. onCreateView
 * inflates the layout and stores the name, nric, price, payment method, terms and confirm views in
 * nullable fields, then passes the inflated root to createView. onViewCreated then sends a
 * tracking call, hides the placeholder, requests card and insurance details, and subscribes
 * observer objects that hold this fragment to three LiveData streams. State comes from two view
 * models, one scoped to the parent fragment and one to the activity. The price text is read
 * straight from the fragment arguments.
 */
package com.alsabex.selfcare.v2.insurance.view

import app.analytics2.IActionTypeController
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import app.ui.click.MultiActionClickListener
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.fragment.MVVMBaseFragment
import com.alsabex.selfcare.v2.sphere.widget.PaymentMethodView
import app.callbacks3.DispatchObserver
import app.ui.click2.FragmentObserver2
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.ui.observers.ViewStateObserver
import terms.TermsCheckedListener
import app.insurance.tracking.InsuranceTracker
import app.viewmodel2.InsuranceSharedViewModel
import app.viewmodel2.SphereOrderViewModel

class OrderDetailsFragment : MVVMBaseFragment() {

    companion object {
        const val TAG = "OrderDetailsFragment"
    }

    private var listener: IActionTypeController? = null
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement IActionTypeController; this cast throws ClassCastException at
        // attach time otherwise.
        listener = context as IActionTypeController
    }

    override fun getScreenName(): String = "OrderDetailsFragment"

    override fun getStartupMessage(): String = getScreenName()

    override fun getToolbarTitle(): String = getString(R.string.insurance_order_title)

    @JvmField var nameView: TextView? = null
    @JvmField var nricView: TextView? = null
    private var priceView: TextView? = null
    var paymentMethodView: PaymentMethodView? = null
    private var termsCheckBox: CheckBox? = null
    var termsTextView: TextView? = null
    private var coverageView: TextView? = null
    var confirmButton: TextView? = null

    // Shared with the parent fragment rather than the activity
    private val mViewModel: SphereOrderViewModel by sharedViewModel(owner = { ViewModelOwner.from(requireParentFragment()) })

    override val viewModel: SphereOrderViewModel get() = mViewModel

    /**
     * Koin's sharedViewModel without an owner resolves to the host activity, so this instance
     * outlives this fragment and is shared with its siblings.
     */
    private val activityViewModel: InsuranceSharedViewModel by sharedViewModel()

    val detailsHelper: InsuranceTracker by inject()

    /**
     * All lookups run on the inflated root inside run. The view returned to the framework is
     * whatever createView builds from that root, not necessarily the raw inflated layout.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_insurance_order_details, container, false).run {
        nameView = findViewById(R.id.tvName)
        nricView = findViewById(R.id.tvNric)
        priceView = findViewById(R.id.tvPrice)
        paymentMethodView = findViewById(R.id.pmvItem)
        termsCheckBox = findViewById(R.id.cbTermsAndCondition)
        termsTextView = findViewById(R.id.tvTermsAndCondition)
        coverageView = findViewById(R.id.tvCoverage)
        confirmButton = findViewById(R.id.btnConfirm)
        createView(inflater, this, container, false, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        detailsHelper.trackSubscriptionDetailView()
        // The placeholder is hidden before the card request starts, so this screen never shows it
        // even while data is loading.
        viewModel.showPlaceholder.value = false
        viewModel.getCardDetails()
        // Observers are bound to viewLifecycleOwner rather than the fragment. If the view is
        // recreated, old observers are removed and not stacked.
        viewModel.cardInfoLive.observe(
            viewLifecycleOwner,
            FragmentObserver2(this, 7)
        )
        viewModel.stateLive.observe(
            viewLifecycleOwner,
            DispatchObserver(this, 6)
        )

        activityViewModel.insuranceLiveData.observe(
            viewLifecycleOwner, ViewStateObserver(
                this, 9
            )
        )

        // This is requested after the observer is registered, but LiveData would still deliver a
        // value set earlier once the observer becomes active.
        activityViewModel.getInsuranceDetails()

        // If arguments are missing or lack the key, this sets null and the TextView shows empty
        // text.
        priceView?.text = arguments?.getString("insurance_value")

        // The check listener and the confirm click listener below are set only here, after the
        // view exists, and hold a reference to this fragment.
        termsCheckBox?.setOnCheckedChangeListener(TermsCheckedListener(this))

        confirmButton?.setOnClickListener(
            MultiActionClickListener(
                this,
                13
            )
        )
    }

}
