package billing

import com.alsabex.selfcare.network.bills.data.BillsTimelineResponse
import io.reactivex.functions.Predicate

/**
 * Passes a bills timeline whose current bill lists at least one bill (the timeline entry shows the first).
 */
object TimeEntryCheck : Predicate<BillsTimelineResponse> {
    override fun test(response: BillsTimelineResponse): Boolean = response.currentBill?.bills.isNullOrEmpty().not()
}
