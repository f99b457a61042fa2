package app.actions2

import com.alsabex.selfcare.network.bills.data.BillsTimelineResponse
import io.reactivex.functions.Predicate

/**
 * Passes a bills timeline that has the AU services status (the AU services item needs it).
 */
object ResponseFilterCheck : Predicate<BillsTimelineResponse> {
    override fun test(response: BillsTimelineResponse): Boolean = response.auServicesStatus != null
}
