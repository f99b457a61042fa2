/*
 * Holds the state of an event order being confirmed. submitEventBookOrderRequest builds a cart
 * from the chosen ticket prices, fees and seats, then creates the order. confirmOrder confirms
 * that order using the orderId stored in orderResult and maps the returned status onto
 * PaymentStatus. applyPromoCode validates a promo code on its own. Results reach the screen only
 * through the LiveData fields, and every subscription goes into one CompositeDisposable that
 * onCleared disposes.
 */
package com.alsabex.selfcare.noncircles.ui.sistic.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.booking.ConfirmEventOrderResponse
import app.booking.EventBookOrderRequest
import app.booking.EventBookOrderResponse
import app.booking.EventSeatMap
import app.booking.EventTicketPrice
import app.booking.Price
import app.booking.PromoCodeInfo
import app.booking.ReleaseSeatsRequest
import app.booking.UserDetails
import app.common.subscribeWithRetry
import app.measurement.AppUtils
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import service.errors.toServiceException
import ticketing.OrderApi
import java.math.BigDecimal
import java.util.Locale

class EventBookConfirmationViewModel(private val sisticEventsApi: OrderApi, private val application: Application) : ViewModel() {

    @JvmField val disposables = CompositeDisposable()

    /** The ticketing API the orders are made through. */
    val repository: OrderApi get() = sisticEventsApi

    val loading = MutableLiveData<Boolean>()
    val orderResult = MutableLiveData<EventBookOrderResponse?>()
    val uiState = MutableLiveData<ConfirmationState>()
    val paymentStatus = MutableLiveData<PaymentStatus?>()

    /**
     * User details set from outside and passed unchanged into the create-order request, and they
     * may be null; the local request in submitEventBookOrderRequest has the same name, hence
     * this.orderRequest there.
     */
    var orderRequest: UserDetails? = null

    /**
     * Holds the last successful confirm-order response, even when its status matches no
     * PaymentStatus.
     */
    var confirmation: ConfirmEventOrderResponse? = null

    sealed class ConfirmationState {
        object Idle : ConfirmationState()

        class Success(val data: PromoCodeInfo) : ConfirmationState()
        class Error(val message: String?) : ConfirmationState()
    }

    /**
     * Each status string is lowercase, so it can be compared with the lowercased server status in
     * confirmOrder.
     */
    enum class PaymentStatus(private val status: String) {
        SUCCESS("success"),
        PROCESSING("processing"),
        FAILURE("failure")
        ;

        fun statusValue() = status
    }

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

    fun confirmOrder() {
        val request = orderResult.value
        // Returns without a request when no order has been created yet or the response has no
        // orderId; loading is not changed on this path.
        val orderId = request?.orderId ?: return
        disposables += sisticEventsApi.confirmOrder(orderId).subscribeWithRetry(
                onSuccess = {
                    confirmation = it
                    val statusText = it.status.lowercase(Locale.getDefault())
                    when {
                        // A status outside these three values leaves paymentStatus unchanged; for
                        // example "PENDING" becomes "pending", and nothing is set.
                        statusText == PaymentStatus.SUCCESS.statusValue() -> {
                            paymentStatus.value = PaymentStatus.SUCCESS
                        }
                        statusText == PaymentStatus.PROCESSING.statusValue() -> {
                            paymentStatus.value = PaymentStatus.PROCESSING
                        }
                        statusText == PaymentStatus.FAILURE.statusValue() -> {
                            paymentStatus.value = PaymentStatus.FAILURE
                        }
                    }
                },
                onError = {
                    uiState.value = ConfirmationState.Error(it.toServiceException(application).message)
                },
                tryTimes = 0
        )
    }

    /**
     * On failure the state goes back to Idle rather than Error, so any earlier promo Success is
     * replaced and no message is carried.
     */
    fun applyPromoCode(eventId: String, promoCode: String, amount: BigDecimal) {
        disposables += sisticEventsApi.validatePromoCode(promoCode, app.booking.PromoCodeRequest(amount, eventId))
            .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({ uiState.value = ConfirmationState.Success(it) }, { uiState.value = ConfirmationState.Idle })
    }

    fun submitEventBookOrderRequest(
        productId: String,
        ticketQtyMap: Map<EventTicketPrice, Int>,
        seatLevel: EventSeatMap.SeatSection.SeatLevel,
        mode: String,
        seatsToBook: List<Long>,
        seatsToRelease: List<Long>,
        circlesEventId: String,
        promoCode: String
    ) {
        loading.value = true
        val patronInfo = EventBookOrderRequest.PatronInfo("G")
        // Summed as a BigDecimal, so the cart total keeps exact decimal amounts.
        var priceTotal: BigDecimal = BigDecimal.ZERO
        // E-ticket delivery priced at zero SGD; BigDecimal("0.0") has scale 1.
        val deliveryMethod = EventBookOrderRequest.DeliveryMethod("E_TICKET", Price(BigDecimal(0.0.toString()), "SGD"))
        var currencyUnit = ""
        val priceClassList = ArrayList<EventBookOrderRequest.CartItem.PriceClass>()
        // Each entry pairs a ticket price with the number of tickets, not an index as in
        // SelectEventSeatViewModel.calculateTotal. For example, a price of 50 with fees 2 and 3
        // and a quantity of 2 gives 55 per ticket and 110 for the class.
        ticketQtyMap.forEach {
            var totalFeeValue = BigDecimal.ZERO
            it.key.feeList.forEach { fe ->
                totalFeeValue = totalFeeValue.add(fe.charge.amount)
            }
            val ticketValue = totalFeeValue.add(it.key.priceValueAmount.amount)
            val totalTicketPrice = ticketValue.multiply(BigDecimal(it.value))

            val priceClass = EventBookOrderRequest.CartItem.PriceClass(it.key.priceClassCode,
                it.value,
                Price(totalTicketPrice, it.key.priceValueAmount.currency)
            )
            priceClassList.add(priceClass)
            priceTotal = priceTotal.add(totalTicketPrice)
            // This is overwritten for each entry, so the cart takes the currency of the last
            // entry; an empty map leaves "" with a total of 0.
            currencyUnit = it.key.priceValueAmount.currency
        }
        // parseLong throws NumberFormatException for a non-numeric id, before any request is made.
        val cartItem = EventBookOrderRequest.CartItem(
            java.lang.Long.parseLong(productId),
            mode,
            java.lang.Long.parseLong(seatLevel.seatSectionId),
            java.lang.Long.parseLong(seatLevel.priceCatId),
            priceClassList,
            Price(priceTotal, currencyUnit),
            seatsToBook
        )
        // The order total repeats the cart's productTotal, and seatsToRelease travels in the same
        // request.
        val orderRequest = EventBookOrderRequest(
            patronInfo,
            listOf(cartItem),
            deliveryMethod,
            cartItem.productTotal,
            ReleaseSeatsRequest(productId, seatsToRelease),
            "https://tickets.example",
            this.orderRequest,
            circlesEventId,
            promoCode
        )
        // On success the response goes into orderResult, where confirmOrder later reads the
        // orderId.
        disposables += sisticEventsApi.createOrder(orderRequest).subscribeWithRetry(
            onSuccess = {
                loading.value = false
                orderResult.value = it
            },
            onError = {
                loading.value = false
                uiState.value = ConfirmationState.Error(it.toServiceException(application).message)
            },
            tryTimes = 0
        )
    }
}
