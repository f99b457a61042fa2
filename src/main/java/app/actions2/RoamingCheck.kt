package app.actions2

import com.alsabex.selfcare.network.bills.data.BillsTimelineResponse
import io.reactivex.functions.Predicate

/**
 * Passes a bills timeline that has instant charges (the instant charges item needs them).
 */
object RoamingCheck : Predicate<BillsTimelineResponse> {
    override fun test(response: BillsTimelineResponse): Boolean = response.instantCharges != null
}
