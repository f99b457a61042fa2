/*
 * Loads the widgets of the "shop-insurance" page on ON_CREATE, once the view model is registered
 * as a lifecycle observer. Widgets are posted to offers. On an error, stopSubject emits true.
 * onCleared ends the subscription and completes both subjects.
 */
package com.alsabex.selfcare.v2.shop.quiltshop.viewmodel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.subjects.PublishSubject
import io.reactivex.disposables.CompositeDisposable
import app.lanberen.LanbeRenShopComponent
import app.lanberen.LanbeRenShopWidget
import app.pages.PageRepository

internal class QInsuranceViewModel(
    private val repo: PageRepository
) : ViewModel(), LifecycleObserver {

    val offers = MutableLiveData<List<LanbeRenShopWidget>>()
    val stopSubject = PublishSubject.create<Boolean>()
    private val resultSubject = PublishSubject.create<LanbeRenShopComponent>()
    private val disposables = CompositeDisposable()
    private val shopKey = "shop-insurance"

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun getData() {
        disposables += repo.loadPages(shopKey)
            .subscribe({ widgets -> offers.postValue(widgets) }, { stopSubject.onNext(true) })
    }

    /**
     * Disposing first keeps a pending load from posting to offers or emitting on stopSubject after
     * the subjects have completed.
     */
    override fun onCleared() {
        disposables.dispose()
        resultSubject.onComplete()
        stopSubject.onComplete()
        super.onCleared()
    }

}
