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
import app.error.Error as ErrorInfo
import io.reactivex.subjects.PublishSubject
import app.mapping2.ResponseMapper3
import repository.VouchersRepository
import app.animation.SingleRetryTransformer
import voucher.Voucher

class VouchersViewModel(private val repo: VouchersRepository, private val app: Application) : AndroidViewModel(app), LifecycleObserver {
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    val progressVisibility = MutableLiveData<Int>()
    val noVouchersVisibility = MutableLiveData<Int>()
    val vouchers = MutableLiveData<List<Voucher>>()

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
                .subscribe({ vouchers.value = it },
                        { errorDialogs.onNext(getTexts(it as? ErrorInfo)) }))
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
        disposables.dispose()
        super.onCleared()
    }

    /**
     * A null error or a blank title or message is replaced by a string resource, e.g. a blank
     * title gives the "error" string.
     */
    fun getTexts(error: ErrorInfo?): Pair<String, String> {
        // The null check comes first, so isBlank is only called on a non-null title.
        val title = if (error?.title != null && !error.title.isBlank()) error.title else app.getString(R.string.error)
        val message = if (error?.message != null && !error.message.isBlank()) error.message else app.getString(R.string.dialog_error_message_unknown)

        return Pair(title, message)
    }
}
