/*
 * Loads the "shop-roam" page on ON_CREATE, once the view model is registered as a lifecycle
 * observer, and posts its widgets to offers. A failure is forwarded as the Throwable itself on
 * errorSubject, not as a stop signal. It also exposes loadingSubject, popupSubject and stopSubject
 * for callers, but getData emits on none of them. onCleared completes three subjects and disposes
 * the subscriptions.
 */
package com.alsabex.selfcare.v2.shop.quiltshop.viewmodel

import app.mapping2.AccountService
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import io.reactivex.rxkotlin.plusAssign
import com.alsabex.api.model.account.PopupModel
import app.settings.FeatureFlags
import io.reactivex.subjects.PublishSubject
import app.prefs.UserPreferences
import roaming.RoamingChecker
import io.reactivex.disposables.CompositeDisposable
import app.lanberen.LanbeRenShopComponent
import app.lanberen.LanbeRenShopWidget
import app.pages.PageRepository

class TelcoShopViewModel(
    private val repo: PageRepository,
    @JvmField val accountRepository: AccountService,
    @JvmField val userPreferences: UserPreferences,
    roamingChecker: RoamingChecker
) : ViewModel(), LifecycleObserver {
    /**
     * Public, so other code can add subscriptions here, and onCleared disposes them with the page
     * load.
     */
    @JvmField val disposables = CompositeDisposable()
    val offers = MutableLiveData<List<LanbeRenShopWidget>>()
    private val resultSubject = PublishSubject.create<LanbeRenShopComponent>()
    val loadingSubject = PublishSubject.create<Boolean>()
    val popupSubject = PublishSubject.create<PopupModel>()
    @JvmField val stopSubject = PublishSubject.create<Boolean>()
    @JvmField val errorSubject = PublishSubject.create<Throwable>()
    private val shopKey = "shop-roam"

    private val featureFlags = FeatureFlags.FeatureFlagsFactory.createFlags()
    /**
     * This is computed once, at construction, so later changes to roaming availability or to the
     * flag are not seen. Example: the checker reports false but the sphere tab flag is on, so the
     * value is true.
     */
    internal val roamingAvailable = roamingChecker.isAvailable() || featureFlags.isSphereTabEnabled()
    internal val sphereKey = "sphere"

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun getData() {
        disposables += repo.loadPages(shopKey)
            .subscribe(
                { widgets -> offers.postValue(widgets) }
            ) { throwable: Throwable ->
                errorSubject.onNext(throwable)
            }
    }

    override fun onCleared() {
        resultSubject.onComplete()
        loadingSubject.onComplete()
        errorSubject.onComplete()
        disposables.dispose()
        super.onCleared()
    }

}
