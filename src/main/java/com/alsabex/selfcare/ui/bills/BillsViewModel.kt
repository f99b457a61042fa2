package com.alsabex.selfcare.ui.bills

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.bills2.BillsFooterItem
import app.bills2.BillsItem
import app.bills2.BillsRepository
import com.alsabex.api.model.account.BillFileModel
import com.alsabex.api.model.account.BillHistoryModel
import com.alsabex.api.model.common.Action
import com.alsabex.selfcare.v2.sphere.service.mapper.CurrencyMappers
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import app.model2.Currency
import requests.BillFileRequestModel
import rxutils.RxUtils

class BillsViewModel(val billsRepository: BillsRepository, val application: Application) : ViewModel(), LifecycleObserver {

    val bills: MutableLiveData<List<BillsItem>> = MutableLiveData()

    val disposables = CompositeDisposable()

    val spanCount = MutableLiveData(8)

    val resultEvent = MutableLiveData<Pair<Boolean, Throwable>>()

    val loading: MutableLiveData<Boolean> = MutableLiveData<Boolean>()

    val loaderVisibility = MutableLiveData<Int>()

    val empty: MutableLiveData<Boolean> = MutableLiveData<Boolean>()

    @JvmField val refreshing: MutableLiveData<Boolean> = MutableLiveData<Boolean>()

    @JvmField val popupAction = MutableLiveData<Action>()

    val navigationAction = MutableLiveData<Action>()

    val billId = MutableLiveData<String>()

    val dateInput = MutableLiveData<Pair<String?, String?>>()

    val errorRes = MutableLiveData<Int>()

    val billHistory = MutableLiveData<List<BillHistoryModel>>()

    val billFile = MutableLiveData<BillFileModel>()

    val downloadState = MutableLiveData<BillsFooterItem.FooterDataHolder>()

    /** The footer whose bill the user chose to pay with the saved card; the bills screen opens the pay dialog. */
    val payBill = MutableLiveData<BillsFooterItem.FooterDataHolder>()

    val selectedBill = MutableLiveData<Pair<BillsItem, Int>>()

    val toastMessage = MutableLiveData<String>()

    val timestamp = MutableLiveData<Long>()

    /** The market the bills are shown for: the device's country. */
    class Market(val countryCode: String)

    val market: Market
        get() = Market(java.util.Locale.getDefault().country)

    /** Set to true by a tap on the usage-logs row. */
    @JvmField val itemClicked = MutableLiveData<Boolean>()

    /** Set to true by the payment card's button, which leads to the card update page. */
    @JvmField val changeCardClicked = MutableLiveData<Boolean>()

    /** The result of a bill upload, shown on the upload confirmation screen. */
    val uploadResult = MutableLiveData<Bundle?>()

    enum class BillStatus(private val status: String) {

        PAID("PAID"),
        OUTSTANDING("OUTSTANDING");

        fun value(): String {

            return status
        }
    }

    /** The pay dialog's subtitle for a bill: the amount due, formatted with its currency. */
    fun formatSubtitle(amount: app.model2.Currency): String = amount.format()

    /** The pay-now card's other button: runs the card's own action, if it has one. */
    fun onPayNowClick() {
        val item = bills.value?.firstOrNull { it is app.bills2.BillsPayNowItem } as? app.bills2.BillsPayNowItem ?: return
        item.action?.let { navigationAction.value = it }
    }

    fun showLoading() {

        loading.setValue(true)
    }

    public override fun onCleared() {

        super.onCleared()

        // Disposing cancels every request still running, so no LiveData is written after the
        // ViewModel is gone.
        disposables.dispose()

    }

    fun refreshBills() {
        var subscription: Disposable? = null
        // The success path starts loadBills only while this subscription is still live, so a
        // refresh disposed by onCleared does not chain a second request into a disposed container.
        disposables.add(createBillsObservable()
                .doOnSubscribe { subscription = it }
                .doOnSuccess {
                    if (subscription?.isDisposed != true) {
                        loadBills()
                    }
                }
                .doOnError { resultEvent.value = Pair(false, it) }
                .subscribe())
    }

    fun loadBills() {

        // Invisible items are dropped before the list is published, and empty is set from the
        // filtered list, so a summary holding only hidden items still shows the empty view.
        disposables.add(billsRepository
                .fetchSavedBills()
                .flatMapObservable { Observable.fromIterable(it) }
                .filter { it.isVisible }
                .toList()
                .doOnSubscribe { loading.value = true }
                .doFinally { loading.value = false }
                .subscribe({
                    bills.value = it
                    empty.value = it.isEmpty()
                },
                        { resultEvent.value = Pair(false, it) }))
    }

    /**
     * Writes the fetched summary through the repository before stamping the time; loadBills reads
     * the stored invoices back, so the save has to finish first. The map returns Unit, which is
     * why this is a Single<Unit>.
     */
    fun createBillsObservable(): Single<Unit> = RxUtils.delayed(0L, billsRepository.api.getBillsSummary())
            .flatMap { billsRepository.saveBillsSummary(it) }
            .map { timestamp.value = System.currentTimeMillis() }
            .doOnSubscribe { refreshing.value = true }
            .doFinally { refreshing.value = false }

    fun fetchBillHistory() {
        // Nothing is fetched until a bill has been selected.
        val selectedBillId = billId.value ?: return

        disposables.add(RxUtils.delayed(0L, billsRepository.api.getBillHistory(selectedBillId))
                .map { it.bills }
                .doOnSubscribe { loading.value = true }
                .doFinally { loading.value = false }
                .subscribe({ billHistory.value = it },
                        { resultEvent.value = Pair(false, it) }))

    }

    /**
     * Opens the file of the selected bill: its id and time go into dateInput, which starts the
     * download. Only current bill rows carry a file.
     */
    fun openBillFile(selection: Pair<BillsItem, Int>) {
        val bill = selection.first as? app.bills2.BillTimelineItem ?: return
        dateInput.value = Pair(bill.billId, bill.time)
    }

    fun downloadBillFile() {
        val datesValues = dateInput.value ?: return
        val billId = datesValues.first

        // Convert UNIX timestamp to date
        var newDate = ""
        // The second value holds epoch milliseconds as text. A value that fails to parse as a Long
        // throws here, outside the try; only formatting errors are caught, and those leave newDate
        // as an empty string.
        datesValues.second?.toLong()?.let {
            try {
                // SimpleDateFormat is not thread-safe, so a new one is built per call; the device
                // time zone decides the calendar day, so 0 gives 1970-01-01 only in zones at or
                // ahead of UTC.
                newDate = SimpleDateFormat("yyyy-MM-dd").run {
                    timeZone = TimeZone.getDefault()
                    format(Date(it))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // The first value must be set whenever dateInput is set, since the request throws on a
        // null id.
        disposables.add(billsRepository.api
                .downloadBill(BillFileRequestModel(newDate, billId!!))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { loading.value = true }
                .doFinally { loading.value = false }
                .subscribe({ billFile.value = it },
                        { resultEvent.value = Pair(false, it) }))
    }

    /**
     * Yen places its symbol after the amount; every other code puts the symbol first.
     */
    fun formatCurrency(currency: Currency): String = when (currency.isoCode) {
        "JPY" -> {
            CurrencyMappers.ForexMoneyMapper().apply(currency) + currency.symbol
        }
        else -> {
            currency.symbol + CurrencyMappers.ForexMoneyMapper().apply(currency)
        }
    }

    /** Sends the carrier-billing toggle body; the action the server answers with is shown as a popup. */
    fun toggleCarrierBilling(body: Any) {
        disposables.add(RxUtils.delayed(0L, billsRepository.toggleService(body))
                .doOnSubscribe { loading.value = true }
                .doFinally { loading.value = false }
                .subscribe({ popupAction.value = it; refreshBills() },
                        { resultEvent.value = Pair(false, it) }))
    }
}
