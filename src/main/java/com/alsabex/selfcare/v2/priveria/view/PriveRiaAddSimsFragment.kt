/*
 * Lets the user choose how many extra SIMs to add under a parent line, and shows the monthly price
 * that results. It runs a chain of loads on the shared view model. initViews reads both SINs and
 * requests the plan summary. Each result handled in onResultReceived then starts the next load: an
 * eligible summary fetches local plans, the details link the child, and the child result fills the
 * summary card. Later steps reuse counts saved by earlier ones, so this order must hold. The
 * counter's selection stream updates childSimCount through a subscription that is cleared when the
 * view is destroyed.
 */
package com.alsabex.selfcare.v2.priveria.view

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.alsabex.api.retrofit.exception.GeneralServiceException
import com.alsabex.commonui.views.PlanSummaryView
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.fragment.MVVMBaseFragmentV2
import com.alsabex.selfcare.ui.widget.IntegerCounterView
import io.reactivex.disposables.CompositeDisposable
import app.sim.model.Price
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.tracking.PriveRiaTracker
import priveria.PriveRiaViewModel

class PriveRiaAddSimsFragment : MVVMBaseFragmentV2() {
    override fun getContentLayoutId(): Int = layoutId
    private val layoutId: Int = R.layout.fragment_family_plan_add_sims
    private val disposables = CompositeDisposable()
    /**
     * The SIM count picked on the counter, starting at 1. It is read only when ChildLoaded is
     * handled, so a selection made after that result does not redraw the summary.
     */
    var childSimCount = 1
    /**
     * Set in DetailsLoaded to the SIMs still allowed once the parent line, pending SIMs and
     * existing child SIMs are counted.
     */
    private var remainingSimSlots = 1
    private var maxSimAllowed = 1
    private var totalSimCount = 1
    /**
     * The number of child usages in the loaded details.
     */
    @JvmField var selectedNewSims = 0
    private var selectedSimCount = 0

    private var baseFee = Price()
    private var perSimFee = Price()

    private lateinit var parentSIN: String
    private lateinit var childSIN: String

    override val viewModel: PriveRiaViewModel by sharedViewModel()
    val presenter: PriveRiaTracker by inject()

    private lateinit var product_counter: IntegerCounterView
    private lateinit var planSummary: PlanSummaryView
    private lateinit var component_sim_count: ConstraintLayout
    private lateinit var txtCurrentSimCount: TextView
    private lateinit var simCountSubtext: TextView
    private lateinit var textMultiSimInfo: TextView
    private lateinit var txtMaxSimCounter: TextView
    private lateinit var btnContinue: Button

    fun getContinueButton(): Button {
        return btnContinue
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        isSwipeRefreshEnabled = false
        setToolbarVisible(true)
        inlineErrorEnabled = true
        setupToolbarBackClick()
        setToolbarBackIcon()
        // The !! throws if an argument is missing, so the bundle given to newInstance must hold
        // both CHILD_SIN and PARENT_SIN.
        childSIN = requireArguments().getString("CHILD_SIN")!!
        parentSIN = requireArguments().getString("PARENT_SIN")!!
        setToolbarTitle(resources.getString(R.string.family_plan_header_title))
        planSummary = view.findViewById(R.id.planSummary)
        btnContinue = view.findViewById(R.id.button)

        getContinueButton().visibility = View.VISIBLE
        getContinueButton().text = getString(R.string.continue_)
        component_sim_count = view.findViewById(R.id.component_sim_count)
        txtCurrentSimCount = view.findViewById(R.id.value)
        simCountSubtext = view.findViewById(R.id.subtitle)
        textMultiSimInfo = view.findViewById(R.id.textMultiSimInfo)
        product_counter = view.findViewById(R.id.product_counter)
        txtMaxSimCounter = view.findViewById(R.id.txtMaxSimCounter)
        // Starts the load chain. Its SummaryLoaded result arrives in onResultReceived.
        viewModel.load(false, PriveRiaViewModel.PriveRiaAction.SelectPlan(parentSIN))
        presenter.trackPriveRiaPurchase()
    }

    override fun <T> onResultReceived(response: T) {
        when (response) {
            is PriveRiaViewModel.PriveRiaResult.SummaryLoaded -> {
                val summary = (response as PriveRiaViewModel.PriveRiaResult.SummaryLoaded).summary
                maxSimAllowed = summary.totalSimAllowed
                // Pending SIMs count toward both the total shown and the slots used.
                selectedSimCount = summary.pendingSims.size
                // A null eligible value counts as not eligible, so an error is posted and the
                // chain stops.
                if (summary.eligible?.value == true) {
                    viewModel.load(false, PriveRiaViewModel.PriveRiaAction.FetchLocalPlans)
                } else {
                    // If the eligibility message is null, toString() yields the text "null" as the
                    // last argument.
                    viewModel.postError(
                        GeneralServiceException(
                            -1,
                            context?.getString(R.string.data_loading_error_message_title),
                            context?.getString(R.string.data_loading_error_message_footer),
                            summary.eligible?.message.toString()
                        )
                    )
                }

            }

            is PriveRiaViewModel.PriveRiaResult.DetailsLoaded -> {
                val details = (response as PriveRiaViewModel.PriveRiaResult.DetailsLoaded).details
                selectedNewSims = details.childUsages.size
                // The 1 is the parent line. For example, 2 child usages and 1 pending SIM give 2 +
                // 1 + 1 = 4.
                totalSimCount = selectedNewSims + 1 + selectedSimCount
                txtCurrentSimCount.text = "$totalSimCount ${getSimLabel(totalSimCount)}"
                // The count row is hidden when only the parent line exists.
                component_sim_count.visibility = if (totalSimCount > 1) View.VISIBLE else View.GONE

                // For example, a maximum of 6 with 1 pending and 2 existing leaves 6 - (1 + 1 + 2)
                // = 2 slots, so the counter offers [1, 2]. Zero or fewer slots gives an empty
                // range and an empty list.
                remainingSimSlots = maxSimAllowed - (selectedSimCount + 1 + selectedNewSims)
                txtMaxSimCounter.text = getString(R.string.you_can_only_have_a_maximum) + " " + remainingSimSlots.toString() +
                        " " + getSimLabel(remainingSimSlots)
                val integerList: MutableList<Int> = ArrayList()
                for (i in 1..remainingSimSlots) {
                    integerList.add(i)
                }
                product_counter.setList(integerList)
                // Clearing first keeps a repeated DetailsLoaded from stacking a second
                // subscription on the selection stream.
                disposables.clear()
                // Keeps only boxed Integer events from the stream and stores each one as the
                // chosen count.
                disposables.add(IntegerCounterView.SelectionEvents.selections.ofType(Int::class.javaObjectType)
                        .subscribe { selection -> childSimCount = selection }
                )

                // Linking the child leads to ChildLoaded, which needs totalSimCount from this
                // branch.
                viewModel.load(false, PriveRiaViewModel.PriveRiaAction.LinkChild(parentSIN, childSIN))
            }

            is PriveRiaViewModel.PriveRiaResult.ChildLoaded -> {
                val child = (response as PriveRiaViewModel.PriveRiaResult.ChildLoaded).child
                if (child.result.isNotEmpty()) {
                    // single throws unless exactly one product has a sku equal to the SIN. Both
                    // the parent SIN and the child SIN must match once each.
                    val primarySim = child.result.single { it.sku == parentSIN }
                    val existingSim = child.result.single { it.sku == childSIN }

                    baseFee = primarySim.price
                    perSimFee = existingSim.price

                    // The first row shows the chosen count and the second the existing total. The
                    // plan's benefit texts follow them.
                    val additionalDetails = arrayListOf(
                        "$childSimCount ${getSimLabel(childSimCount)}",
                        "$totalSimCount ${getString(R.string.existing)} ${getSimLabel(totalSimCount)}"
                    )
                    val planFeatures = primarySim.specs?.benefits?.displayText ?: ArrayList()
                    additionalDetails.addAll(planFeatures)


                    // The price counts the chosen SIMs plus the existing child SIMs. With base 10,
                    // per-SIM 5, childSimCount 1 and selectedNewSims 2, it is 5*3+10 = 25, shown
                    // as "$25/Mo".
                    getPlanSummary().setSummary(
                            primarySim.specs?.benefits?.imageUrl?.productBanner,
                            additionalDetails,
                            formatPrice(childSimCount + selectedNewSims),
                        primarySim.specs?.benefits?.imageUrl?.tickIcon.toString()
                    )

                    // Stores the banner and tick icon on the shared view model's summaryResponse.
                    // Nothing is stored when summaryResponse is null.
                    viewModel.summaryResponse?.product_banner_image_url = primarySim.specs?.benefits?.imageUrl?.productBanner
                    viewModel.summaryResponse?.tickIcon = primarySim.specs?.benefits?.imageUrl?.tickIcon
                    simCountSubtext.text = primarySim.specs?.benefits?.textDesc?.highlightedText
                    textMultiSimInfo.text = primarySim.specs?.benefits?.textDesc?.disclaimerText2

                    getContinueButton().setOnClickListener { }
                }
            }
        }
    }


    override fun onDestroyView() {
        // clear() drops the subscription but leaves the container usable, so a recreated view can
        // subscribe again.
        disposables.clear()
        super.onDestroyView()
    }

    fun getPlanSummary(): PlanSummaryView {
        return planSummary
    }

    fun formatPrice(i: Int): String {
        val baseValue = baseFee.value
        // The leading $ is a literal dollar sign before the interpolated sum. The suffix marks the
        // amount as monthly.
        return "$${(perSimFee.value * i + baseValue)}/Mo"
    }

    fun getSimLabel(i: Int): String {
        // Only counts above 1 take the plural, so 0 and negative counts get the singular label.
        return if (i > 1) getString(R.string.sims) else getString(R.string.sim)
    }

    companion object {
        const val INITIAL_SIM_COUNT = 0
        /**
         * The bundle becomes the fragment's arguments unchanged. It must carry both SIN keys that
         * initViews reads.
         */
        @JvmStatic
        fun newInstance(mBundle: Bundle?): PriveRiaAddSimsFragment = PriveRiaAddSimsFragment().apply {
            arguments = mBundle
        }
    }

    override fun getScreenName(): String = "PriveRiaAddSimsFragment"
    override fun getStartupMessage(): String = "PriveRiaAddSimsFragment"

}
