package com.alsabex.selfcare.v2.settings.viewmodel

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import app.mapping2.RatesMapper
import app.payment.prefs.NotificationPreferences
import app.payment.prefs.SecurityDetails
import app.payment.prefs.UserGuide
import app.prefs.UserPreferences
import app.promo.PromoResultConsumer
import app.roaming.ParentalControlItem
import app.roaming.RoamingInfo
import app.settings3.SettingsRepository
import app.ui.observers.ActionConsumer
import com.alsabex.api.model.common.Action
import com.alsabex.selfcare.ui.fragment.viewmodel.BaseViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import app.nps.mapping.ChainedDispatcher
import quilt2.QuiltDataSource
import session.SessionStore
import settings.RoamingPopupItem
import settings.RoamingSetRequest
import settings.flags.QuiltFlags
import app.prefs2.PreferenceStore
import io.reactivex.disposables.Disposable
import logging.Logger2
import settings.SettingsOptionsSetRequest

/**
 * View model of the settings screens: the settings list (from Quilt when its flag is on, else
 * built from the repository's items), roaming settings and the roaming rate page. Screens hear
 * from it through [actions] (one-off events) and [uiState] (the list's loading state).
 */
class SettingsViewModel(
    val sessionStore: SessionStore,
    val settingsRepository: SettingsRepository,
    val quiltDataSource: QuiltDataSource,
    @JvmField val userPreferences: UserPreferences,
    val userGuide: UserGuide,
    val notificationPreferences: NotificationPreferences,
    val securityDetails: SecurityDetails,
    val quiltFlags: QuiltFlags
) : BaseViewModel<SettingsViewModel.Event2>(), LifecycleObserver {

    /** Events and states of the settings screens. */
    sealed class Event2 {
        object Loading : Event2()
        object Reset : Event2()
        class ListLoaded(val list: List<*>) : Event2()
        class QuiltResponse(val response: quilt.response.QuiltResponse) : Event2()
        class Navigate(val pageId: Int, val args: Bundle?) : Event2()
        class ActionReceived(val action: Action?) : Event2()
        class Position(val target: String?) : Event2()
        class Response2(val addon: ParentalControlItem) : Event2()
        class OpenForResult(val pageId: Int, val args: Bundle?) : Event2()
        object Dismiss : Event2()
        class RoamingConfirm(val item: RoamingPopupItem) : Event2()
        object LocationPermissionCheck : Event2()
        class Toggle2(val value: Boolean) : Event2()
        /** A roaming setting's save result: the settings list and the roaming page (as a Message) read it. */
        class Message2(success: Boolean, val payload: String?) : Event.Message(success, payload)
        object Cleared : Event2()
        object Finish : Event2()
        object Done : Event2()
        class ConfirmAction(val enable: Boolean, val onConfirm: Runnable) : Event2()
        class Failure(val error: Throwable, val params: Map<String, String>) : Event2()
    }

    /** Events of the roaming rate page (RoamingUpdateFragment), sent through [actions] too. */
    sealed class Event : Event2() {
        open class Confirm(val success: Boolean, val value: Any?) : Event()
        open class Message(val success: Boolean, val value: String?) : Event()
        class Progress(val success: Boolean, val value: Float) : Event()
        class Selected(val item: RoamingPopupItem) : Event()
        class OpenForResult(val bundle: Bundle?) : Event()
        class Position(val resId: Int) : Event()
    }

    object UiEvent {
        /** The outcome of a roaming setting update, for the value that was sent. */
        class ConfirmResult(success: Boolean, value: Any?) : Event.Confirm(success, value)
    }

    @JvmField
    val actions: PublishSubject<Event2> = PublishSubject.create()

    /** Same stream as [actions]. */
    @JvmField
    val uiEvents: PublishSubject<Event2> = actions

    /** The roaming rate page's events. */
    val actionStream: Observable<Event> = actions.ofType(Event::class.java)

    init {
        // The settings page's card actions go to the screen's host, as the list's own actions do.
        disposables.add(quiltDataSource.getActions().subscribe { actions.onNext(Event2.ActionReceived(it)) })
    }

    /** The settings list's loading state; the latest is replayed to a new subscriber. */
    val uiState: BehaviorSubject<Event2> = BehaviorSubject.create()

    val state = MutableLiveData<Event2>()
    val toolbarVisible = MutableLiveData<Boolean>()
    val progressVisible = MutableLiveData<Boolean>()
    val backEnabled = MutableLiveData<Boolean>()
    val unlimitedDataState = MutableLiveData<Boolean>()
    val locationPermissionGranted = MutableLiveData<Boolean>()

    /** Whether autoboost is on, as the settings list's boost switch shows it. */
    val loadingState = MutableLiveData<Boolean>()

    val settingsRepo: SettingsRepository get() = settingsRepository

    /** The roaming setting the rate page edits, and the key its options are saved under. */
    var rateInfo: RoamingInfo? = null
    var rateKey: String? = null

    override fun getData() = state

    fun events(): Observable<Event2> = actions

    /** The settings list loads each time the screen observing this starts. */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onScreenStart() {
        onRefreshData()
    }

    override fun onRefreshData() {
        uiState.onNext(Event2.Loading)
        val page: Observable<Event2> = if (quiltFlags.settingsEnabled()) {
            @Suppress("UNCHECKED_CAST")
            quiltDataSource.fetchPageBasic("settings", true)
                .flatMap(RatesMapper.favouriteMapper as Function<QuiltDataSource.QuiltResult, Observable<Event2>>)
        } else {
            Observable.concat(listOf(settingsRepository.securityEvent(), settingsRepository.statusEvent(),
                settingsRepository.resetEvent(), settingsRepository.clearSessionEvent()))
                .toList()
                .toObservable()
                .map { Event2.ListLoaded(it) }
        }
        disposables.add(page
            // A failed load still shows a list, holding the error item.
            .onErrorReturn { Event2.ListLoaded(listOf(settingsRepository.createErrorEvent())) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { uiState.onNext(it) })
    }

    /** Saves a roaming setting; the outcome comes back as a Message2. */
    fun saveSettings(request: RoamingSetRequest) {
        disposables.add(settingsRepository.settingsApi.saveRoamingSettings(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(PromoResultConsumer(this, request, 1), ActionConsumer(this, 18)))
    }

    /** Opens the rate page for a roaming setting, whose options are saved under keyType. */
    fun loadRateInfo(roamingInfo: RoamingInfo?, keyType: String?) {
        rateInfo = roamingInfo
        rateKey = keyType
        // The rate page's content (its options list) shows from here on.
        hasContent.value = true
        actions.onNext(Event.OpenForResult(Bundle().apply { putParcelable("roaming_data", roamingInfo) }))
    }

    /** Saves the roaming usage-alert value; the outcome comes back as a Confirm. */
    fun updateRoamingCapNotification(value: Any) {
        disposables.add(settingsRepository.updateEcosystemSetting(value, rateKey.orEmpty())
            .subscribe(ChainedDispatcher(this, value, 2)) { actions.onNext(Event.Confirm(false, value)) })
    }

    /** A rate option was picked on the rate page. */
    fun onPlanChanged(item: RoamingPopupItem, key: String?) {
        rateKey = key ?: rateKey
        actions.onNext(Event.Selected(item))
    }

    /** A saved roaming value of "false" means roaming was switched off. */
    fun emitIfNotEmpty(value: String?) {
        if (!value.isNullOrEmpty() && value == "false") actions.onNext(Event2.Cleared)
    }

    fun setUnlimitedDataState(unlimited: Boolean) {
        unlimitedDataState.value = unlimited
    }

    fun setLocationPermissionGranted(granted: Boolean) {
        locationPermissionGranted.value = granted
    }

    /** A tap on the roaming-rates row opens that setting's page (its settingsId is the page id). */
    fun onRoamingRatesClick(settingsId: Int) {
        actions.onNext(Event2.Navigate(settingsId, null))
    }

    /** A tap on the about row opens that setting's page (its settingsId is the page id). */
    fun onAboutClick(settingsId: Int) {
        actions.onNext(Event2.Navigate(settingsId, null))
    }

    /** A tap on the marketing row opens that setting's page (its settingsId is the page id). */
    fun updateMarketingSetting(settingsId: Int) {
        actions.onNext(Event2.Navigate(settingsId, null))
    }

    /** Set while the debug options are offered; the debug row does nothing until it holds a value. */
    @JvmField val debugState = MutableLiveData<Boolean>()

    /** A tap on the debug row opens that setting's page (its value is the page id). */
    fun updateDebugSetting(settingsId: Int) {
        actions.onNext(Event2.Navigate(settingsId, null))
    }

    /** The progress flags of a settings reset and the settings-sync flag, kept in the user preferences. */
    val settingsPrefs = SettingsPrefs(userPreferences)

    /** A tap on the auto-boost switch: the screen asks to confirm, then the new state is sent. */
    /** The security row: opens the security settings page named by [settingsId]. */
    fun openScreen(settingsId: Int) {
        actions.onNext(Event2.Navigate(settingsId, null))
    }

    fun onBoostToggle(enable: Boolean) {
        actions.onNext(Event2.ConfirmAction(enable, Runnable { userPreferences.autoboostLimit.setChecked(enable) }))
    }

    /**
     * Sends a settings-option change; the outcome comes back as a Message2 carrying the value
     * sent, or as a Failure naming the setting.
     */
    fun onSettingsUpdate(request: SettingsOptionsSetRequest) {
        disposables.add(settingsRepository.settingsV4Api.setOptionsJson(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ actions.onNext(Event2.Message2(it.isSuccessful, request.value.toString())) },
                { actions.onNext(Event2.Failure(it, mapOf("setting" to request.optionId.toString()))) }))
    }

    /**
     * Loads the settings page from the back end again, past any cached copy; once it has arrived
     * the settings count as synced. [since] -1 asks for all of them.
     */
    fun syncSettings(since: Int): Disposable =
        quiltDataSource.fetchPageBasic("settings", true)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ settingsPrefs.syncPref.set(true) }, { Logger2.tree.error(it) })

    /** Flags kept in [store], each false until set. */
    class SettingsPrefs(store: PreferenceStore) {
        /** Set when a reset begins, before anything is cleared. */
        val resetStarted = Flag(store, "settings_reset_started")
        /** Set when a reset has done all its work. */
        val resetFinished = Flag(store, "settings_reset_finished")
        /** Set once the settings have been loaded from the back end. */
        val syncPref = Flag(store, "settings_synced")

        class Flag(private val store: PreferenceStore, private val key: String) {
            fun set(value: Boolean) = store.putBoolean(key, value)
            fun isChecked(): Boolean = store.getBoolean2(key, false)
        }
    }
}
