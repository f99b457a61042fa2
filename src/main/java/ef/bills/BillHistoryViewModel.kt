package ef.bills

import androidx.lifecycle.MutableLiveData
import billing.BillPaymentResponse
import billing.CvsResponse
import app.dashboard.cards3.OverdueBillFilter
import com.alsabex.api.model.account.BillHistoryModel
import com.alsabex.api.model.account.PriceModel
import com.alsabex.selfcare.ui.fragment.viewmodel.BaseViewModel
import com.newrelic.agent.android.instrumentation.Instrumented
import io.reactivex.subjects.PublishSubject
import app.bills2.BillsRepository
import app.mapping2.DiscountMapper

@Instrumented
class BillHistoryViewModel(val billsRepository: BillsRepository) :
    BaseViewModel<List<BillHistoryModel>>() {

    private val billHistoryLiveData: MutableLiveData<List<BillHistoryModel>> =
        MutableLiveData<List<BillHistoryModel>>()
    @JvmField
    val selectedBillLiveData: MutableLiveData<BillHistoryModel> =
        MutableLiveData<BillHistoryModel>()
    @JvmField
    val messageLiveData: MutableLiveData<String> = MutableLiveData<String>()
    val summaryLiveData: MutableLiveData<CvsResponse> = MutableLiveData<CvsResponse>()
    val detailLiveData: MutableLiveData<CvsResponse.Error> =
        MutableLiveData<CvsResponse.Error>()
    val loadingLiveData: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    val actionSubject: PublishSubject<BillPaymentResponse> = PublishSubject.create()
    /** The payment response of openAptPaymentConfig. */
    val stateLiveData: MutableLiveData<BillPaymentResponse> = MutableLiveData<BillPaymentResponse>()

    override fun getData(): MutableLiveData<List<BillHistoryModel>> {
        return billHistoryLiveData
    }

    /**
     * Turns the latest invoice into a list of bills, keeps only those that pass OverdueBillFilter,
     * and publishes them as a single list.
     */
    fun fetchBills() {
        disposables.add(
            billsRepository.fetchLatestInvoice()
                .flatMapObservable(DiscountMapper.OBSERVABLE_MAPPER as io.reactivex.functions.Function<Any, io.reactivex.Observable<BillHistoryModel>>)
                .filter(OverdueBillFilter(this))
                .toList()
                .subscribe(
                    { billHistoryLiveData.value = it },
                    { messageLiveData.value = it.message }
                )
        )
    }

    /**
     * Requests payment of the fetched overdue bills' total (each bill's pay-now amount, else its
     * price), with the invoice id when there is a single bill; the response goes to stateLiveData
     * and a failure's message to messageLiveData.
     */
    fun openAptPaymentConfig() {
        val bills = billHistoryLiveData.value.orEmpty()
        val amount = bills.sumOf { getAmount(it.payNow ?: it.price) }
        disposables.add(
            billsRepository.requestPayment(amount.toBigDecimal().toPlainString(), bills.singleOrNull()?.id)
                .subscribe(
                    { stateLiveData.value = it },
                    { messageLiveData.value = it.message }
                )
        )
    }

    /**
     * Asks for the CVS page that pays all outstanding bills: loadingLiveData is true while the call
     * runs; the page goes to summaryLiveData, and the error of a reply that carries one, or of a
     * failed call, to detailLiveData.
     */
    fun payAllBills() {
        loadingLiveData.value = true
        disposables.add(
            billsRepository.payAllBills()
                .doFinally { loadingLiveData.value = false }
                .subscribe(
                    { response ->
                        val error = response.error
                        if (error == null) summaryLiveData.value = response else detailLiveData.value = error
                    },
                    { detailLiveData.value = CvsResponse.Error(it.message, null) }
                )
        )
    }

    /**
     * A missing price counts as zero, e.g. null gives 0.0.
     */
    fun getAmount(model: PriceModel?): Double {
        return model?.value ?: 0.0
    }

    override fun onCleared() {
        actionSubject.onComplete()
        disposables.dispose()
        super.onCleared()
    }

    /**
     * A refresh repeats the full fetch; each call adds a new subscription to the same container.
     */
    override fun onRefreshData() {
        fetchBills()
    }
}
