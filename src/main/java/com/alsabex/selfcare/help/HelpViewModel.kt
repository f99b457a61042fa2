/*
 * Drives the help screen with RxJava: on each resume it emits cached help sections and then fresh
 * ones from HelpRepository, and on request it fetches the user's support tickets. Both pipelines
 * run their work on the io scheduler, deliver results on the main thread, and are added to one
 * CompositeDisposable. Output leaves through LiveData fields and PublishSubjects; a PublishSubject
 * replays nothing, so a subscriber sees only values emitted after it subscribes.
 */
package com.alsabex.selfcare.help

import android.app.Application
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import app.callbacks7.FunctionDispatcher
import app.callbacks7.ResultDispatcher
import app.callbacks7.ViewCallbackConsumer
import app.callbacks7.ViewModelResultDispatcher
import com.alsabex.api.model.account.ZendeskTicketModel
import com.alsabex.api.model.common.Action
import com.alsabex.selfcare.model.HelpSectionItems
import config.AppConfig
import app.callbacks4.DelegatingCallback
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import app.mapping.HelpRepository
import app.notifications.ui.ConsumerDispatcher
import app.prefs.UserPreferences
import app.help2.CachedHelpLoader
import app.help3.HelpTracker
import app.parser.ZendeskTicketsParser
import app.ui.observers.ActionConsumer
import org.json.JSONObject

class HelpViewModel(
    val userPreferences: UserPreferences,
    @JvmField val helpRepository: HelpRepository,
    @JvmField val application: Application,
    val instrumentation: HelpTracker,
    val userLiveData: AppConfig): ViewModel(), LifecycleObserver {

    var savedState: Bundle? = null

    var sectionsLiveData = MutableLiveData<List<HelpSectionItems>>()

    /**
     * Starts as GONE and is set back to GONE when the server request ends.
     */
    @JvmField var progressVisibility = MutableLiveData(View.GONE)

    @JvmField val searchSubject: PublishSubject<String> = PublishSubject.create()

    @JvmField val ticketsSubject: PublishSubject<List<ZendeskTicketModel>> = PublishSubject.create()

    /**
     * An action emitted while nothing is subscribed is dropped.
     */
    val actionSubject: PublishSubject<Action> = PublishSubject.create()

    @JvmField val errorSubject: PublishSubject<Int> = PublishSubject.create()

    val disposables = CompositeDisposable()

    /**
     * Runs on every ON_RESUME, so each resume starts a fresh load and adds another subscription to
     * disposables.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // cached sections come first, followed by the ones loaded from the server
        val cachedData = Observable.defer(CachedHelpLoader(this))

        val response = helpRepository.getHelpData()
            .doOnSubscribe(DelegatingCallback(this, 2))
            .doOnSuccess(ConsumerDispatcher(this, 2))
            .doOnError(ViewModelResultDispatcher(this, 1))
            .doFinally { progressVisibility.postValue(View.GONE) }
            .toObservable()

        // concatWith subscribes to the server request only after the cached stream completes, so
        // an error from the cached stream means the request never starts; subscribeOn puts both on
        // io.
        disposables.add(cachedData.concatWith(response)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ResultDispatcher(this, 2), ViewCallbackConsumer(this, 3)))
    }

    /**
     * Loads the user's support tickets; the list goes to ticketsSubject, or a message when it is
     * empty.
     */
    fun getMyTickets() {
        // A null body is parsed as "{}", while a malformed body makes JSONObject throw, which
        // reaches the error consumer.
        disposables.add(helpRepository.userHelpApi.fetchTickets()
            .map { ZendeskTicketsParser(JSONObject(it.body()?.string() ?: "{}")).tickets }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(DelegatingCallback(this, 2))
            .subscribe(ActionConsumer(this, 3), ViewCallbackConsumer(this, 3)))
    }

    /**
     * Every click is emitted, with no filtering of repeated actions.
     */
    fun onContactUsClicked(action: Action) {
        actionSubject.onNext(action)
    }

    /**
     * A top FAQ without an action does nothing.
     */
    fun onSmartAction(action: Action?) {
        action?.let { actionSubject.onNext(it) }
    }
}
