package app.bills2

import app.animation.SingleObserveOnRetryTransformer
import app.mapping2.BillHistoryMapper
import app.mapping2.ResponseMapper2
import app.mapping2.ResponseMapper3
import app.parser.SettingsResponse
import billing.BillPaymentRequest
import billing.BillPaymentResponse
import billing.api.BillingApi
import io.reactivex.Single
import account.ApiService
import io.reactivex.internal.operators.single.SingleMap
import com.alsabex.selfcare.network.bills.data.BillsTimelineResponse
import com.alsabex.api.model.account.BillFileModel
import app.callbacks7.FunctionDispatcher
import requests.BillFileRequestModel

class BillsRepository(val billsApi: BillingApi) {

    /**
     * Sends the invoice id to setCreditCap and maps the result twice, first as a boolean response
     * then with HELP.
     */
    fun fetchBill(invoiceId: String): Single<SettingsResponse> =
        SingleMap(SingleMap(billsApi.setCreditCap(invoiceId), ResponseMapper2.BOOLEAN_RESPONSE), ResponseMapper3.HELP) as Single<SettingsResponse>

    /** Loads the whole bills timeline; the splash screen prefetches it once per process. */
    fun fetchAllBillingDetails(): Single<BillsTimelineResponse> = billsApi.getBillsTimeline()

    /**
     * Call the bills data API
     */
    fun fetchLatestInvoice(): Single<ApiService> =
        billsApi.getBill(System.currentTimeMillis().toString())
            .compose(SingleObserveOnRetryTransformer(0L))
            .map(BillHistoryMapper.BILL_HISTORY as io.reactivex.functions.Function<Any, ApiService>)

    /** The bills summary last saved by saveBillsSummary; null until one is saved. */
    @Volatile
    private var billsSummary: BillsTimelineResponse? = null

    /** The bills endpoints the bills screen calls, each mapped to the model that screen reads. */
    val api = BillsSummaryApi()

    inner class BillsSummaryApi {
        /** The bills summary is the bills timeline. */
        fun getBillsSummary(): Single<BillsTimelineResponse> = billsApi.getBillsTimeline()

        /** The history of one bill, asked for by the bill's id. */
        fun getBillHistory(billId: String): Single<ApiService> =
            billsApi.getBill(billId)
                .map(BillHistoryMapper.BILL_HISTORY as io.reactivex.functions.Function<Any, ApiService>)

        /** Downloads the requested bill's file; a reply without a file gives null content. */
        fun downloadBill(request: BillFileRequestModel): Single<BillFileModel> =
            billsApi.downloadBill(request.billId)
                .map { BillFileModel(it.billing_file?.id ?: request.billId, it.billing_file?.file_format, it.billing_file?.file) }
    }

    /** Keeps the fetched summary so that fetchSavedBills can read it back. */
    fun saveBillsSummary(summary: BillsTimelineResponse): Single<BillsTimelineResponse> =
        Single.fromCallable {
            billsSummary = summary
            summary
        }

    /** The rows of the saved bills summary; fails when no summary has been saved yet. */
    fun fetchSavedBills(): Single<List<BillsItem>> =
        Single.fromCallable { billsSummary ?: throw IllegalStateException("No bills summary saved") }
            .flatMap(FunctionDispatcher(this, 2) as io.reactivex.functions.Function<BillsTimelineResponse, Single<List<BillsItem>>>)

    /**
     * The request is built with false as its first argument, then the amount, System.currentTimeMillis() and the
     * invoice id.
     */
    fun requestPayment(amount: String, invoiceId: String?): Single<BillPaymentResponse> =
        billsApi.setBillPayment(BillPaymentRequest(false, amount, System.currentTimeMillis(), invoiceId))
            .compose(SingleObserveOnRetryTransformer(0L))

    /** The CVS payment page for paying all outstanding bills at once. */
    fun payAllBills(): Single<billing.CvsResponse> =
        billsApi.payAllBills().compose(SingleObserveOnRetryTransformer(0L))

    /** Posts an AU service toggle body as given; the server answers with the follow-up action. */
    fun toggleService(body: Any): Single<com.alsabex.api.model.common.Action> = billsApi.toggleService(body)

}
