/*
 * Loads the show timings of one product. Loading is raised before the call and cleared in both
 * callbacks. A successful result goes to showTimings, and a failure becomes an Error state
 * carrying a service message.
 */
package com.alsabex.selfcare.noncircles.ui.sistic.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.booking.EventShowTimings
import app.common.subscribeWithRetry
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import service.errors.toServiceException
import ticketing.OrderApi

class EventTimingViewModel(
    private val sisticEventsApi: OrderApi,
    private val application: Application
) : ViewModel() {

    private val disposables = CompositeDisposable()

    val showTimings = MutableLiveData<EventShowTimings>()
    val loading = MutableLiveData<Boolean>()
    val uiState = MutableLiveData<ViewState>()

    sealed class ViewState {
        class Error(val message: String?) : ViewState()
    }

    override fun onCleared() {
        // clear() disposes pending requests but, unlike dispose(), leaves the container usable for
        // later additions.
        disposables.clear()
        super.onCleared()
    }

    fun fetchEventShowTimings(productId: String) {
        loading.value = true
        disposables += sisticEventsApi.getEventTimings(productId).subscribeWithRetry(
            onSuccess = {
                loading.value = false
                showTimings.value = it
            },
            onError = {
                loading.value = false
                uiState.value = ViewState.Error(it.toServiceException(application).message)
            },
            tryTimes = 1
        )
    }
}
