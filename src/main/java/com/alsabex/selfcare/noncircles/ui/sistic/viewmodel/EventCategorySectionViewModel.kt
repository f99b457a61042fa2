/*
 * Loads the seat-map overview for one product. fetchSeatMap raises loading and then publishes the
 * map to seatMap on success. On failure it publishes an Error state with a service message and
 * logs the throwable, and loading is cleared on both paths.
 */
package com.alsabex.selfcare.noncircles.ui.sistic.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.booking.EventSeatMap
import app.common.subscribeWithRetry
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import logging.Logger2
import service.errors.toServiceException
import ticketing.OrderApi

class EventCategorySectionViewModel(
    private val sisticEventsApi: OrderApi,
    private val application: Application
) : ViewModel() {
    private val disposables = CompositeDisposable()

    val seatMap = MutableLiveData<EventSeatMap>()
    val loading = MutableLiveData<Boolean>()
    val uiState = MutableLiveData<ViewState>()

    sealed class ViewState {
        class Error(val message: String?) : ViewState()
    }

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

    fun fetchSeatMap(productId: String) {
        loading.value = true
        // tryTimes is 1 here, unlike the order calls in EventBookConfirmationViewModel, which pass
        // 0; the subscription is disposed in onCleared.
        disposables += sisticEventsApi.getSeatMapOverview(productId).subscribeWithRetry(
            onSuccess = {
                loading.value = false
                seatMap.value = it
            },
            onError = {
                loading.value = false
                uiState.value = ViewState.Error(it.toServiceException(application).message)
                Logger2.logger.e(it)
            },
            tryTimes = 1
        )
    }
}
