package app.bills2

import app.animation.SingleObserveOnRetryTransformer
import app.mapping2.BillHistoryMapper
import app.mapping2.ResponseMapper2
import app.mapping2.ResponseMapper3
import app.parser.SettingsResponse
import billing.BillPaymentRequest
import billing.BillPaymentResponse
import billing.api.BillingApi
import io.reactivex.Single as x
import account.ApiService as BillHistory
import io.reactivex.internal.operators.single.SingleMap
import com.alsabex.selfcare.network.bills.data.BillsTimelineResponse

class BillsRepository(private val billsApi: BillingApi) {

    /**
     * Sends the invoice id to setCreditCap and maps the result twice, first as a boolean response
     * then with HELP.
     */
    fun fetchBill(invoiceId: String): x<SettingsResponse> =
        SingleMap(SingleMap(billsApi.setCreditCap(invoiceId), ResponseMapper2.BOOLEAN_RESPONSE), ResponseMapper3.HELP) as x<SettingsResponse>

    /** Loads the whole bills timeline; the splash screen prefetches it once per process. */
    fun fetchAllBillingDetails(): x<BillsTimelineResponse> = billsApi.getBillsTimeline()

    /**
     * Call the bills data API
     */
    fun fetchLatestInvoice(): x<BillHistory> =
        billsApi.getBill(System.currentTimeMillis().toString())
            .compose(SingleObserveOnRetryTransformer(0L))
            .map(BillHistoryMapper.BILL_HISTORY as io.reactivex.functions.Function<Any, BillHistory>)

    /**
     * The request is built with false as its first argument, then the amount, System.currentTimeMillis() and the
     * invoice id.
     */
    fun requestPayment(amount: String, invoiceId: String?): x<BillPaymentResponse> =
        billsApi.setBillPayment(BillPaymentRequest(false, amount, System.currentTimeMillis(), invoiceId))
            .compose(SingleObserveOnRetryTransformer(0L))

}
