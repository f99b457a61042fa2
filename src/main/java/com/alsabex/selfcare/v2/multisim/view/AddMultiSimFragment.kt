/*
 * Runs a screen where the user picks how many SIMs to add to a plan, using a view model shared
 * across the activity. `initViews` binds the views and asks the view model to load plans, and the
 * result comes back through `onResultReceived`. That handler stores the plan info, fills the
 * headers, and builds the counter's choices. It also subscribes to the counter's selection stream
 * and lays out the plan summary with prices from `buildSimCostText` and `buildSimDetailText`. Both
 * builders read `simInfo`, so they return empty text until a plan result has arrived.
 */
package com.alsabex.selfcare.v2.multisim.view

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import io.reactivex.rxkotlin.plusAssign
import com.alsabex.commonui.views.PlanSummaryView
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.fragment.MVVMBaseFragmentV2
import com.alsabex.selfcare.ui.widget.IntegerCounterView
import app.multisim.MultiSimViewModel
import app.multisim.view.MultiSimCountObserver
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.plan.summary.NewSimSuffix
import app.plan.summary.SimSelectionPage

class AddMultiSimFragment : MVVMBaseFragmentV2() {
    override fun getContentLayoutId(): Int = R.layout.fragment_add_multi_sims

    /**
     * Holds the counter-selection subscription; it is cleared before each resubscribe and when the
     * view is destroyed, so at most one `MultiSimCountObserver` stays subscribed.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    /**
     * `sharedViewModel` scopes the instance to the host activity, so other fragments there get the
     * same view model and its `planSummaryData`.
     */
    override val viewModel: MultiSimViewModel by sharedViewModel()

    lateinit var planSummary: PlanSummaryView

    private lateinit var componentSimCount: ConstraintLayout
    private lateinit var productCounter: IntegerCounterView

    private lateinit var txtCurrentSimCount: TextView
    private lateinit var simCountSubtext: TextView
    private lateinit var textMultiSimInfo: TextView
    private lateinit var txtMaxSimCounter: TextView
    private lateinit var txtSimSelectionHeader: TextView
    private lateinit var simSelectionHeaderLeft: TextView
    private lateinit var simSelectionHeaderRight: TextView

    private lateinit var btnContinue: Button

    /**
     * Stays null until the first `PlanInfoLoaded` result arrives.
     */
    private var simInfo: SimSelectionPage? = null

    /**
     * These fields are public rather than private, so `MultiSimCountObserver`, which is given this
     * fragment, can read them. `minSimCount` is the new-SIM count shown before any counter
     * selection.
     */
    @JvmField var existingSimCount = 0
    @JvmField var minSimCount = 1
    /**
     * Upper bound on total SIMs, existing ones included.
     */
    private var maxSimCount = 1
    @JvmField var hasExistingSims = false

    override fun getScreenName(): String = "AddMultiSimsFragment"

    override fun getStartupMessage(): String = "AddMultiSimsFragment"

    override fun fragmentName(): String = "AddMultiSimsFragment"

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        setSwipeRefreshEnabled(false)
        setToolbarVisible(true)
        inlineErrorEnabled = true

        setupToolbarBackClick()
        setToolbarBackIcon()

        planSummary = view.findViewById(R.id.planSummary)

        btnContinue = view.findViewById(R.id.button)
        btnContinue.visibility = View.VISIBLE
        btnContinue.text = getString(R.string.continue_)

        componentSimCount = view.findViewById(R.id.component_sim_count)

        txtCurrentSimCount = view.findViewById(R.id.value)
        simCountSubtext = view.findViewById(R.id.subtitle)
        textMultiSimInfo = view.findViewById(R.id.textMultiSimInfo)

        productCounter = view.findViewById(R.id.product_counter)

        txtMaxSimCounter = view.findViewById(R.id.txtMaxSimCounter)
        txtSimSelectionHeader = view.findViewById(R.id.sim_count_header)
        simSelectionHeaderLeft = view.findViewById(R.id.sim_selection_header_left)
        simSelectionHeaderRight = view.findViewById(R.id.sim_selection_header_right)

        planSummary.reset()

        viewModel.load(false, MultiSimViewModel.MultiSimEvent.LoadPlans)
    }

    override fun <T> onResultReceived(result: T) {
        when (result) {
            is MultiSimViewModel.MultiSimResult.PlanInfoLoaded -> {
                simInfo = result.planInfo

                // If the result carries no plan info, nothing on screen changes.
                val info = simInfo ?: return

                setToolbarTitle(info.pageTitle)

                maxSimCount = info.maxAllowed

                existingSimCount = info.activeSimCount

                // This flag is only ever set to true here, so later loads in the same fragment
                // cannot clear it.
                if (existingSimCount > 0) hasExistingSims = true

                simSelectionHeaderLeft.text = info.simSelectionHeaderLeft
                simSelectionHeaderRight.text = info.simSelectionHeaderSubtitle

                // A count of 2 gets the plural string, while 1 and also 0 get the singular one.
                val simText =
                    "$existingSimCount " + if (existingSimCount > 1) getString(R.string.sims) else getString(
                        R.string.sim
                    )
                txtCurrentSimCount.text = simText
                txtSimSelectionHeader.text = info.simSelection.pickerHeader

                val simCounterVisibility = if (hasExistingSims) View.VISIBLE else View.GONE
                componentSimCount.visibility = simCounterVisibility

                txtMaxSimCounter.text = info.simSelection.description

                //counter
                val list = mutableListOf<Int>()
                // Only new SIMs are offered. For example, a max of 5 with 2 existing gives choices
                // [1, 2, 3]; if the max is not above the existing count, the list is empty.
                val adjMax = maxSimCount - existingSimCount
                for (i in 1..adjMax) {
                    list.add(i)
                }

                productCounter.setList(list)

                // Without this clear, every reload would add another observer to the shared
                // selection stream.
                disposables.clear()
                disposables += IntegerCounterView.SelectionEvents.selections
                    .ofType(Int::class.javaObjectType)
                    .subscribe(MultiSimCountObserver(this, info))

                //summary
                val items = mutableListOf<String>()
                items.addAll(info.summaryInfo.texts)
                // Inserting the existing-SIM line at index 0 shifts the plan texts down by one.
                if (hasExistingSims)
                    items.add(
                        0,
                        "$existingSimCount " + if (existingSimCount > 1) info.summaryInfo.existingSimSuffix.multipleSim else info.summaryInfo.existingSimSuffix.oneSim
                    )
                // Index 1 is where MultiSimCountObserver updates the new-SIM line; an empty list
                // takes it first.
                items.add(
                    minOf(1, items.size),
                    "$minSimCount " + pickPluralText(minSimCount, info.summaryInfo.newSimSuffix)
                )

                // Initial prices use the total count. For example, 2 existing SIMs plus the
                // minimum of 1 gives 3.
                planSummary.setSummary(
                    info.summaryInfo.headerImage,
                    items,
                    buildSimCostText(minSimCount + existingSimCount),
                    info.summaryInfo.firstMonthText,
                    hasExistingSims,
                    buildSimDetailText(minSimCount + existingSimCount)
                )

                viewModel.planSummaryData.product_banner_image_url = info.summaryInfo.headerImage
                viewModel.planSummaryData.titlePrice = info.summaryInfo.firstMonthText

                //subtext
                simCountSubtext.text = info.promotionText
                // The subtext is only hidden here and never made visible again.
                if (!hasExistingSims) simCountSubtext.visibility = View.GONE

                textMultiSimInfo.text = info.footerTexts
                
                //button
                btnContinue.text = info.bottomStickyText
                btnContinue.setOnClickListener(app.click.ClickDispatcherA(this, 7))
            }
        }
    }

    override fun onDestroyView() {
        // Clearing the subscription stops counter events from reaching views that no longer exist.
        disposables.clear()
        super.onDestroyView()
    }

    /**
     * Only counts above 1 use the plural suffix.
     */
    fun pickPluralText(count: Int, suffix: NewSimSuffix): String {
        return if (count > 1) suffix.multipleSim else suffix.oneSim
    }

    // Add-on cost for the given total SIM count, less the discount for every SIM after the first
    fun buildSimCostText(selected: Int): String {
        val info = simInfo ?: return ""

        var text = ""
        // If no entry matches `selected`, the result is empty; if several match, the last one
        // wins.
        info.discountedPrice?.forEach {
            if (it.simSeq == selected) {
                // With addonPrice 10, discount 2 and simSeq 3, the existing-SIM branch gives 10*3
                // - 2*2 = 26, while the other branch charges one SIM fewer: 10*2 - 2*2 = 16.
                val cost = if (hasExistingSims) info.addonPrice * it.simSeq - it.discount * (it.simSeq - 1)
                else info.addonPrice * (it.simSeq - 1) - it.discount * (it.simSeq - 1)

                // With existing SIMs the cost is shown per month; otherwise it is followed by the
                // first-month text.
                text = if (hasExistingSims) "${info.summaryInfo.currency} $cost/mo"
                else "${info.summaryInfo.currency} $cost ${info.summaryInfo.firstMonthText}"
            }
        }

        return text
    }

    fun buildSimDetailText(selected: Int): String {
        val info = simInfo ?: return ""

        var text = ""

        info.discountedPrice?.forEach {
            if (it.simSeq == selected) {
                // Unlike `buildSimCostText`, this branch charges every SIM whether or not SIMs
                // exist, so 10*3 - 2*2 = 26 for three SIMs.
                val cost = info.addonPrice * it.simSeq - it.discount * (it.simSeq - 1)

                text = "${info.summaryInfo.currency} $cost ${info.summaryInfo.afterFirstMonthText}"
            }
        }

        return text
    }

    companion object {
        const val DEFAULT_OFFSET = 0

        @JvmStatic
        fun newInstance(bundle: Bundle?): AddMultiSimFragment =
            AddMultiSimFragment().apply {
                arguments = bundle
            }
    }
}
