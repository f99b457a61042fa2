/*
 * Loads a subscription form layout from remote config when the view model is built and holds it,
 * plus three of its items picked out by type, in observable fields. submitFeedback logs a
 * click-stream event when the feedback text is non-empty, resets submitResult, and sends a
 * purchase-add-on request. startPolling, also reached through refresh, subscribes to the sweetener
 * call. The subscribe-time callback and the result handlers of both requests are constructed with
 * this view model. Every subscription is kept in disposables until onCleared disposes them.
 */
package com.alsabex.selfcare.sweetner.circlesinfinite.viewmodel

import addon.api.AddonRepository

import android.content.Context

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.callbacks6.ResultHandler
import app.callbacks7.AddOnDowngradeConsumer
import app.instrumentation.ClickStreamTracker
import app.mapping2.CallbackConsumer
import app.mapping2.SwitchingConsumer
import app.payloads.UploadFormConfig
import app.purchase.Result
import app.ui.observers.DispatchingCallback

import com.alsabex.api.model.account.PopupModel
import com.alsabex.instrumentation.UserAction
import com.alsabex.instrumentation.ViewIdentifierType
import com.alsabex.selfcare.network.addon.data.PurchaseAddonApiRequest

import config.RemoteConfig
import config.ServiceLocator

import io.reactivex.disposables.CompositeDisposable

import app.animation.SingleObserveOnRetryTransformer

import subscription.BillSubscriptionResponse
import subscription.CirclesInfiniteManageResponse

class CirclesInfiniteViewModel(
    val context: Context,
    @JvmField val circlesInfiniteRepository: AddonRepository
) :
    ViewModel() {
    /**
     * Each request subscription is added here so that onCleared can dispose all of them together.
     */
    val disposables: CompositeDisposable = CompositeDisposable()
    val intState = MutableLiveData<Int>()
    var submitResult = MutableLiveData<Int>()
    @JvmField val eventSignal = MutableLiveData<Any>()
    val uiState = MutableLiveData<CirclesInfiniteManageResponse>()
    val popup = MutableLiveData<PopupModel>()
    val confirmPopup = MutableLiveData<PopupModel>()
    @JvmField val resultState = MutableLiveData<BillSubscriptionResponse>()

    val planInfo = ObservableField<UploadFormConfig>()
    val subscriptionType = ObservableField<UploadFormConfig.UploadFormItem>()
    val subscriptionAmount = ObservableField< UploadFormConfig.UploadFormItem>()
    val subscriptionDate = ObservableField<UploadFormConfig.UploadFormItem>()

    val messageEvent = MutableLiveData<String?>()
    val isLoading = MutableLiveData<Boolean>()

    /**
     * Lazy, so the service locator is first queried by the init block below.
     */
    private val remoteConfig = lazy { ServiceLocator.get(RemoteConfig::class.java) }
    init {
        // If the config or its form is null, planInfo and the three item fields all stay null.
        remoteConfig.value?.uploadFormConfig()?.let { form ->
            planInfo.set(form)

            // Items are matched by their type string and other types are ignored. If two items
            // share a type, the later one wins: two "subscription_amount" items leave the second
            // in subscriptionAmount.
            form.list?.forEach {
                when (it.type) {
                    "subscription_type" -> subscriptionType.set(it)
                    "subscription_amount" -> subscriptionAmount.set(it)
                    "subscription_date" -> subscriptionDate.set(it)
                }
            }
        }
    }

    fun submitFeedback(feedback: String, addonId: String?, type: String) {
        // Only non-empty feedback emits the event. The purchase request below is sent in either
        // case.
        if (feedback.isNotEmpty()) {
            ClickStreamTracker.send(
                "80ee3ef7-7ac9-4991-be9b-9f79f0023f87",
                ViewIdentifierType.subscriptionFeedback,
                null,
                UserAction.click,
                null,
                emptyMap<String, Any>()
            )
        }

        // postValue queues the reset to the main thread, so this method can be called from any
        // thread.
        submitResult.postValue(DEFAULT)
        // A null addonId goes into the request as an empty string, while the success consumer gets
        // the original value, which may be null. The third request field is the current epoch time
        // in milliseconds as a decimal string.
        disposables.add(circlesInfiniteRepository.purchaseAddon(
                PurchaseAddonApiRequest(
                    addonId.orEmpty(),
                    type,
                    System.currentTimeMillis().toString()
                )
            ).subscribe(AddOnDowngradeConsumer(addonId, this, 1), ResultHandler(this, 4))
        )
    }

    fun startPolling() {
        // Each call adds a new subscription and does not dispose earlier ones, so repeated refresh
        // calls can leave several of them active until they end or onCleared runs.
        disposables.add(circlesInfiniteRepository.circlesInfinteApi.getSweetener().compose(SingleObserveOnRetryTransformer(0L)).doOnSubscribe(
                CallbackConsumer(
                    this, 5
                )
            ).subscribe(
                DispatchingCallback(this, 3),
                SwitchingConsumer(this, 4)
            )
        )
    }

    /** Reloads the add-on data: pull-to-refresh on the manage screen, and after a bill is submitted. */
    fun refresh() {
        // Uses the same subscription path and handlers as startPolling.
        startPolling()
    }

    override fun onCleared() {
        // Disposes every tracked subscription, so the callbacks built with this view model are not
        // invoked once it is cleared.
        disposables.clear()
        super.onCleared()
    }

    companion object {
        /**
         * Posted to submitResult at the start of every submitFeedback call.
         */
        const val DEFAULT = 0
    }
}
