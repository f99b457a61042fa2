package app.actions2

import com.alsabex.selfcare.network.bills.data.BillsTimelineResponse
import io.reactivex.functions.Predicate

/**
 * Passes a bills timeline that has a payment method (the payment item needs it).
 */
object ModelCheck : Predicate<BillsTimelineResponse> {
    override fun test(response: BillsTimelineResponse): Boolean = response.paymentMethod != null
}
