package app.callbacks4

import com.alsabex.selfcare.network.bills.data.BillsTimelineResponse
import com.alsabex.selfcare.ui.bills.BillsViewModel
import io.reactivex.functions.Consumer

/**
 * Runs when a bills timeline arrives, before its subscriber sees it; [kind] picks the branch. Every
 * kind (the credit cap reload uses 0) keeps the timeline as the saved bills summary, which
 * loadBills reads back.
 */
class BillsRequestCallback(private val viewModel: BillsViewModel, private val kind: Int) :
    Consumer<BillsTimelineResponse> {
    override fun accept(timeline: BillsTimelineResponse) {
        when (kind) {
            // saveBillsSummary stores the summary when subscribed, so the blocking get returns at once.
            else -> viewModel.billsRepository.saveBillsSummary(timeline).blockingGet()
        }
    }
}
