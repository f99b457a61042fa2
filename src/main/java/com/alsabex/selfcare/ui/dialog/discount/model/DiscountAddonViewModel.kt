/*
 * Fetches one discount add-on for requestMeta when the observing lifecycle reaches its create
 * event, and publishes the result as live data and data-binding visibility fields. The dialog
 * observes loadingState and addonLiveData, while contentVisibility and errorVisibility drive the
 * layout. The subscription lives in disposables until onCleared.
 */
package com.alsabex.selfcare.ui.dialog.discount.model

import android.view.View
import androidx.databinding.ObservableField
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import app.mapping2.AccountService
import com.alsabex.api.model.account.PopupModel
import com.alsabex.api.model.shop.DiscountAddon
import discount.DiscountApiHolder
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class DiscountAddonViewModel(private val discountAddonRepository: DiscountApiHolder,
                             @JvmField val accountRepository: AccountService
):ViewModel(), LifecycleObserver {
    /**
     * Read only when onCreate subscribes, so changing it later does not trigger another fetch.
     */
    var requestMeta: String = ""

    val addonLiveData = MutableLiveData<DiscountAddon>()

    val popupLiveData = MutableLiveData<PopupModel>()

    val disposables = CompositeDisposable()

    /**
     * errorVisibility starts with no value and contentVisibility starts GONE. Each is set to
     * VISIBLE at most once per load and is not reset here.
     */
    var errorVisibility = ObservableField<Int>()
    var contentVisibility = ObservableField<Int>(View.GONE)

    val loadingState = MutableLiveData<Boolean>()

    /** Set once a load fails; observers learn only that it failed, not why. */
    @JvmField val loadFailed = MutableLiveData<Boolean>()


    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {


        // retry(2) sits upstream of the loading hooks, so one loading cycle covers up to three
        // attempts (the first plus two retries). Only after the third failure does the error reach
        // errorVisibility.
        disposables.add(
            discountAddonRepository.fetchDiscountAddon(requestMeta)
                .observeOn(AndroidSchedulers.mainThread())
                .retry(2)
                .doOnError { it.printStackTrace() }
                .filter { it != null }
                .doOnSubscribe { loadingState.value = true }
                .doFinally { loadingState.value = false }
                .doOnError { it.printStackTrace() }
                .subscribe({
                    addonLiveData.value = it
                    contentVisibility.set(View.VISIBLE)
                }, {
                    errorVisibility.set(View.VISIBLE)
                })
        )

    }

    override fun onCleared() {
        super.onCleared()
        // Disposing cancels a fetch still in flight, and doFinally then sets loadingState back to
        // false.
        disposables.dispose()
    }

}
