package app.actions2

import com.alsabex.selfcare.network.bills.data.BillsTimelineResponse
import io.reactivex.functions.Predicate

/**
 * Passes a bills timeline that has a credit cap bill (the credit cap item needs it).
 */
object UpgradePlanCheck : Predicate<BillsTimelineResponse> {
    override fun test(response: BillsTimelineResponse): Boolean = response.creditCapBill != null
}
