/*
 * Backs the ticket and seat selection step. fetchTicketTypes loads the price classes into
 * ticketTypes, and calculateTotal turns the user's per-type quantity choices into a total. Those
 * choices are indexes into the list that splitQuantities builds from availableQty, not counts.
 * offerSeats requests seats for a quantity and mode, and releaseSeats returns an unsubscribed
 * Single. Every subscription except the one from releaseSeats goes into one CompositeDisposable
 * that onCleared disposes.
 */
package com.alsabex.selfcare.noncircles.ui.sistic.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.animation.SingleRetryTransformer
import app.booking.EventTicketPrice
import app.booking.ReleaseSeatsRequest
import app.booking.SeatOfferResponse
import app.common.subscribeWithRetry
import collections.CollectionUtils
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import java.math.BigDecimal
import logging.Logger2
import okhttp3.ResponseBody
import retrofit2.Response
import service.errors.toServiceException
import ticketing.OrderApi

class SelectEventSeatViewModel(private val sisticEventsApi: OrderApi, private val application: Application) : ViewModel() {

    private val disposables = CompositeDisposable()

    val ticketTypes = MutableLiveData<List<EventTicketPrice>>()
    val loading = MutableLiveData<Boolean>()
    val uiState = MutableLiveData<ViewState>()
    val seatOffer = MutableLiveData<SeatOfferResponse>()
    /**
     * Holds the total amount as a Double paired with its currency; the currency is "" when nothing
     * is selected.
     */
    val total = MutableLiveData<Pair<Double, String>>()

    sealed class ViewState {
        class Error(val message: String?) : ViewState()
    }

    companion object {
        // Index 0 stands for "no tickets selected"
        fun splitQuantities(qtyString: String): List<String> {
            val temp: ArrayList<String> = ArrayList(qtyString.split(","))
            temp.add(0, "0")
            return temp
        }
    }

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

    fun calculateTotal(ticketQtyIndexMap: Map<EventTicketPrice, Int>) {
        var totalPrice = 0.0
        var currencyUnit = ""
        val ticketList = ticketTypes.value
        // Only types present in ticketTypes are counted; map entries for other types are ignored,
        // and a type with no entry is treated as index 0.
        ticketList?.forEach {
            val index = ticketQtyIndexMap[it] ?: 0
            if (index != 0) {
                val splitQty = splitQuantities(it.availableQty)
                val qty = CollectionUtils.getOrNull(splitQty, index)
                // Falls back to 0 when no entry is found or it is not an integer. For example,
                // price 20 with one fee of 1.5, availableQty "1,2,3" and index 2 gives a quantity
                // of 2 and adds 43.0.
                val totalQty = qty?.let { q -> q.toIntOrNull() } ?: 0

                var totalFeeValue = BigDecimal.ZERO
                it.feeList.forEach { fe ->
                    totalFeeValue = totalFeeValue.add(fe.charge.amount)
                }
                val ticketValue = it.priceValueAmount.amount.add(totalFeeValue)
                // Converted to Double here, unlike the BigDecimal sum used when the order is
                // built.
                totalPrice += ticketValue.toDouble() * totalQty
                currencyUnit = it.priceValueAmount.currency
            }
        }
        total.value = Pair(totalPrice, currencyUnit)
    }

    fun resetSelection() {
        // Clearing the list first makes calculateTotal publish (0.0, "").
        ticketTypes.value = emptyList()
        calculateTotal(emptyMap())
    }

    fun fetchTicketTypes(productId: String, priceCatId: String) {
        loading.value = true
        disposables += sisticEventsApi.getTicketTypes(productId, priceCatId).subscribeWithRetry(
            onSuccess = {
                loading.value = false
                ticketTypes.value = it
            },
            onError = {
                loading.value = false
                uiState.value = ViewState.Error(it.toServiceException(application).message)
                Logger2.logger.e(it)
            },
            tryTimes = 1
        )
    }

    fun offerSeats(
        productId: String,
        priceCatId: String,
        seatSectionId: String,
        quantity: Int,
        mode: String?
    ) {
        // A null mode skips the request entirely and leaves loading unchanged.
        mode?.let {
            loading.value = true
            disposables += sisticEventsApi.getSeatOffer(productId, priceCatId, seatSectionId, it, quantity).subscribeWithRetry(
                onSuccess = {
                    loading.value = false
                    seatOffer.value = it
                },
                onError = {
                    loading.value = false
                    uiState.value = ViewState.Error(it.toServiceException(application).message)
                    Logger2.logger.e(it)
                },
                tryTimes = 0
            )
        }
    }

    /**
     * Not subscribed here and not added to disposables, so the caller owns and disposes the
     * subscription; the work runs on the IO scheduler and results arrive on the main thread.
     */
    fun releaseSeats(productId: String, seatsToRelease: ArrayList<Long>) : Single<Response<ResponseBody>>{
        return sisticEventsApi.releaseSeats(productId, ReleaseSeatsRequest(productId, seatsToRelease))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(SingleRetryTransformer(3L))
    }
}
