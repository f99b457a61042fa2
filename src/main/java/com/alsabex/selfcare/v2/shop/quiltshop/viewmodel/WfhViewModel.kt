/*
 * Loads the "shop-wfh-special" page on ON_CREATE, once the view model is registered as a lifecycle
 * observer, and posts its widgets to offers. A load failure is pushed as its Throwable onto the
 * private errorSubject. onCleared completes the result, loading, error and filter subjects and
 * then calls the superclass.
 */
package com.alsabex.selfcare.v2.shop.quiltshop.viewmodel

import app.mapping2.AccountService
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

internal class WfhViewModel(
    private val repo: PageRepository,
    accountRepository: AccountService
) : ViewModel(), LifecycleObserver {

    @JvmField val offers = MutableLiveData<List<LanbeRenShopWidget>>()
    private val stopSubject = PublishSubject.create<Boolean>()
    private val resultSubject = PublishSubject.create<LanbeRenShopComponent>()
    val loadingSubject = PublishSubject.create<Boolean>()
    private val errorSubject = PublishSubject.create<Throwable>()
    /**
     * Each element pairs a map of string keys to string values with a Boolean.
     */
    private val filterSubject = PublishSubject.create<kotlin.Pair<Map<String, String>, Boolean>>()
    private val disposables = CompositeDisposable()
    private val shopKey = "shop-wfh-special"

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun getData() {
        disposables += repo.loadPages(shopKey)
            .subscribe(
                { widgets -> offers.postValue(widgets) }
            ) { throwable: Throwable ->
                errorSubject.onNext(throwable)
            }
    }

    /**
     * Completes these four subjects, so any observer of loadingSubject gets onComplete when the
     * view model is cleared.
     */
    override fun onCleared() {
        resultSubject.onComplete()
        loadingSubject.onComplete()
        errorSubject.onComplete()
        filterSubject.onComplete()
        super.onCleared()
    }

}
