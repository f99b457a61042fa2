package app.bills2

import androidx.biometric.g_2
import app.animation.SingleObserveOnRetryTransformer
import app.mapping2.BillHistoryMapper
import app.mapping2.ResponseMapper2
import app.mapping2.ResponseMapper3
import app.parser.SettingsResponse
import billing.BillPaymentRequest
import billing.BillPaymentResponse
import billing.api.BillingApi
import bz.x
import invoice.BillHistory
import io.reactivex.internal.operators.single.a_2

class BillsRepository(private val billsApi: BillingApi) {

    /**
     * Sends the invoice id to setCreditCap and maps the result twice, first as a boolean response
     * then with HELP.
     */
    fun fetchBill(invoiceId: String): x<SettingsResponse> =
        a_2(a_2(billsApi.setCreditCap(invoiceId), ResponseMapper2.BOOLEAN_RESPONSE), ResponseMapper3.HELP)

    /**
     * Call the bills data API
     */
    fun fetchLatestInvoice(): x<BillHistory> =
        billsApi.getBill(g_2.m().toString())
            .f(SingleObserveOnRetryTransformer(0L))
            .p(BillHistoryMapper.BILL_HISTORY)

    /**
     * The request is built with false as its first argument, then the amount, g_2.m() and the
     * invoice id.
     */
    fun requestPayment(amount: String, invoiceId: String): x<BillPaymentResponse> =
        billsApi.setBillPayment(BillPaymentRequest(false, amount, g_2.m(), invoiceId))
            .f(SingleObserveOnRetryTransformer(0L))

}
