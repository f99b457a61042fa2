package app.callbacks4

import com.alsabex.selfcare.network.bills.data.BillsTimelineResponse
import com.alsabex.selfcare.ui.bills.BillsViewModel
import io.reactivex.functions.Consumer

/**
 * Receives a reloaded bills timeline; [kind] picks the branch. Every kind (the credit cap reload
 * uses 0) ends the refreshing state, stamps the time and shows the saved bills again.
 */
class BillsResultHandler(private val viewModel: BillsViewModel, private val kind: Int) :
    Consumer<BillsTimelineResponse> {
    override fun accept(timeline: BillsTimelineResponse) {
        when (kind) {
            else -> {
                viewModel.refreshing.value = false
                viewModel.timestamp.value = System.currentTimeMillis()
                viewModel.loadBills()
            }
        }
    }
}
