/*
 * Loads the widgets of the "shop-offers" page when the observed lifecycle reaches ON_CREATE.
 * getData runs on that event only if the owner registers this view model as a lifecycle observer.
 * On success the list is posted to offers. On an error, stopSubject emits true instead. onCleared
 * disposes the load subscription and completes stopSubject.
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

internal class OffersViewModel(
    private val repo: PageRepository,
) : ViewModel(), LifecycleObserver {

    @JvmField val offers = MutableLiveData<List<LanbeRenShopWidget>>()
    private val resultSubject = PublishSubject.create<LanbeRenShopComponent>()
    val stopSubject = PublishSubject.create<Boolean>()
    private val disposables = CompositeDisposable()
    private val shopKey = "shop-offers"

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun getData() {
        disposables += repo.loadPages(shopKey)
            .subscribe(
                { widgets -> offers.postValue(widgets) }
            ) { stopSubject.onNext(true) }
    }

    override fun onCleared() {
        disposables.dispose()
        stopSubject.onComplete()
        super.onCleared()
    }
}
