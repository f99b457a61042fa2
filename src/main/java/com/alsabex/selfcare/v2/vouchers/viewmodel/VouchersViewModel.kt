package com.alsabex.selfcare.v2.vouchers.viewmodel

import account.Account
import android.app.Application
import android.view.View
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import com.alsabex.api.model.common.Action
import com.alsabex.selfcare.id.R
import app.error.Error
import io.reactivex.subjects.PublishSubject
import app.mapping2.ResponseMapper3
import repository.VouchersRepository
import app.animation.SingleRetryTransformer
import app.callbacks7.ResultDispatcher
import app.ui.observers.ActionConsumer
import voucher.Voucher

class VouchersViewModel(private val repo: VouchersRepository, private val app: Application) : AndroidViewModel(app), LifecycleObserver {
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    val progressVisibility = MutableLiveData<Int>()
    val noVouchersVisibility = MutableLiveData<Int>()
    /** Visibility of the empty-list error; reset when a load starts. */
    @JvmField val showEmptyError = MutableLiveData<Int>()
    @JvmField val vouchers = MutableLiveData<List<Voucher>>()

    val selectedVoucher = MutableLiveData<Voucher>()

    val errorEvents: PublishSubject<Pair<String, String>> = PublishSubject.create()
    val errorDialogs: PublishSubject<Pair<String, String>> = PublishSubject.create()
    val voucherResult = MutableLiveData<Account>()

    // Hidden when the title is missing or blank
    fun titleVisibility(type: Account.Type?): Int =
            if (type?.title.isNullOrBlank()) View.GONE else View.VISIBLE

    val webUrls = PublishSubject.create<String>()
    val actions = PublishSubject.create<Action>()
    val voucherCodes = PublishSubject.create<String>()
    val refreshEvents = PublishSubject.create<Int>()

    /** The voucher the detail screen shows: null until loaded, or when its id is not in the list. */
    val voucherEntity = MutableLiveData<Voucher?>()
    /** True while a request of the detail screen runs. */
    val loading = MutableLiveData<Boolean>()
    /** Emits the promo id of the voucher the user asked to redeem; the detail screen then asks to confirm. */
    val voucherActions: PublishSubject<String> = PublishSubject.create()
    /** The same stream as [voucherActions], under the name the voucher's button listener uses. */
    val promoSubject: PublishSubject<String> get() = voucherActions
    /** Error messages for the detail screen. */
    val errorPublisher: PublishSubject<String> = PublishSubject.create()
    /** Emits a voucher code once it is copied to the clipboard. */
    val clipboardCopyPublisher: PublishSubject<String> = PublishSubject.create()
    /** Actions picked on the detail screen, for the host to run. */
    val dispatchAction: PublishSubject<Action> = PublishSubject.create()

    /** Loads the user's vouchers and shows on the detail screen the one whose id is [promoId]. */
    fun fetchVoucher(promoId: String) {
        disposables.add(repo.api.getVouchers().compose(SingleRetryTransformer(2L))
                .flatMap(ResponseMapper3.PAY_ON_BILLS as io.reactivex.functions.Function<Any, io.reactivex.SingleSource<List<Voucher>>>)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe { loading.value = true }
                .doFinally { loading.value = false }
                .subscribe({ list -> voucherEntity.value = list.firstOrNull { it.id == promoId } },
                        { errorPublisher.onNext(getTexts(it as? Error).second) }))
    }

    /** Redeems the voucher [promoId] once the user confirmed, then loads it again to show its new state. */
    fun fetchAndRedeemVoucher(promoId: String) {
        disposables.add(repo.api.redeemVoucher(promoId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe { loading.value = true }
                .doOnError { loading.value = false }
                .subscribe({ fetchVoucher(promoId) },
                        { errorPublisher.onNext(getTexts(it as? Error).second) }))
    }

    /**
     * Runs on the first ON_CREATE of an observing lifecycle and again on every pull-to-refresh.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun getVoucherList() {
        disposables.add(repo.api.getVouchers().compose(SingleRetryTransformer(2L))
                .flatMap(ResponseMapper3.PAY_ON_BILLS as io.reactivex.functions.Function<Any, io.reactivex.SingleSource<List<Voucher>>>)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe { progressVisibility.value = View.VISIBLE }
                .subscribe(ResultDispatcher(this, 18), ActionConsumer(this, 21)))
    }

    /**
     * Completing the subjects ends any subscriber still attached, so no event arrives after
     * clearing.
     */
    override fun onCleared() {
        voucherCodes.onComplete()
        webUrls.onComplete()
        errorDialogs.onComplete()
        errorEvents.onComplete()
        actions.onComplete()
        refreshEvents.onComplete()
        voucherActions.onComplete()
        errorPublisher.onComplete()
        clipboardCopyPublisher.onComplete()
        dispatchAction.onComplete()
        disposables.dispose()
        super.onCleared()
    }

    /**
     * A null error or a blank title or message is replaced by a string resource, e.g. a blank
     * title gives the "error" string.
     */
    fun getTexts(error: Error?): Pair<String, String> {
        // The null check comes first, so isBlank is only called on a non-null title.
        val title = if (error?.title != null && !error.title.isBlank()) error.title else app.getString(R.string.error)
        val message = if (error?.message != null && !error.message.isBlank()) error.message else app.getString(R.string.dialog_error_message_unknown)

        return Pair(title, message)
    }
}
