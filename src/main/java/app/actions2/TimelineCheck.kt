package app.actions2

import com.alsabex.selfcare.network.bills.data.BillsTimelineResponse
import io.reactivex.functions.Predicate

/**
 * Passes a bills timeline that has a suspension block (the suspension item needs it).
 */
object TimelineCheck : Predicate<BillsTimelineResponse> {
    override fun test(response: BillsTimelineResponse): Boolean = response.suspension != null
}
