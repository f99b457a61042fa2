package sphere

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.animation.ObservableRetryTransformer
import app.model2.ProductFeatures
import app.model2.SphereCheckOut
import app.model2.SphereOrderConfirmation
import com.alsabex.selfcare.v2.sphere.service.model.SphereOrder
import io.reactivex.Observable
import app.prefs.CredentialsAccessor
import app.sphere2.SpherePrefsStore
import com.alsabex.selfcare.ui.fragment.viewmodel.BaseViewModel
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.subjects.PublishSubject
import logging.Logger
import paging.SphereApi
import profile.ProfileApi
import session.SessionStore

/**
 * Holds the latest order lookup for the sphere card and publishes each outcome as a UiEvent
 * through data.
 */
class SphereOrderViewModel(
    val sphereService: SphereApi,
    val profileApi: ProfileApi,
    private val loginPreference: SessionStore,
    @JvmField val creditCardPrefs: CredentialsAccessor,
    val spherePreferences: SpherePrefsStore
) : BaseViewModel<SphereOrderViewModel.UiEvent>() {

    private val data = MutableLiveData<UiEvent>()

    override fun getData() = data

    sealed class UiEvent {
        class ShowCard(val card: ProductFeatures) : UiEvent()
        class SetLoading(val loading: Boolean) : UiEvent()
        object Dismiss : UiEvent()
        /** The order went through (or not, as success says). */
        class OrderCompleted(val success: Boolean) : UiEvent()
    }

    /**
     * Seeded once at construction from the credentials store, so later changes there are not
     * reflected here; a null phone number becomes an empty holderName.
     */
    val cardDetails: LiveData<CardDetails> = MutableLiveData(
        CardDetails(
            holderName = creditCardPrefs.phoneNumber ?: "",
            cardNo = creditCardPrefs.userType
        )
    )

    /** Alerts for the screen to show (messages or errors). */
    val events = MutableLiveData<Any>()

    /** Each signal re-reads the stored card into cardDetails, e.g. after a card was saved. */
    val fetchCardDetails: PublishSubject<Unit> = PublishSubject.create()

    init {
        disposables += fetchCardDetails.subscribe {
            (cardDetails as MutableLiveData).value =
                CardDetails(holderName = creditCardPrefs.phoneNumber ?: "", cardNo = creditCardPrefs.userType)
        }
    }

    fun loadOrders() {
        setLoadingState(false)
        // The product's features are shown as the card; a product without features dismisses.
        disposables += sphereService.getProducts(loginPreference.getUserId()!!, "SPH001")
            .compose(ObservableRetryTransformer(0L))
            .subscribe(
                {
                    if (!it.features.isNullOrEmpty()) {
                        showData(UiEvent.ShowCard(it))
                    } else
                        showData(UiEvent.Dismiss)
                },
                {
                    handleError(it)
                }
            )
    }

    /**
     * Clears the stored last order id so a failed load does not leave a stale id behind, then
     * turns the loading indicator off.
     */
    fun handleError(error: Throwable) {
        spherePreferences.setSpherePassportLastOrderId(null)
        Logger.d(error.message)
        showData(UiEvent.SetLoading(false))
    }


    /**
     * Places the order for the checked-out cart and keeps its reference as the pending passport
     * order, so a later rebuy resumes it instead of ordering again.
     */
    fun confirmOrder(checkout: SphereCheckOut, order: SphereOrder): Observable<SphereOrderConfirmation> =
        sphereService.updateOrder(checkout.id.orEmpty(), order)
            .compose(ObservableRetryTransformer(0L))
            .doOnNext { spherePreferences.setSpherePassportLastOrderId(it.orderReference) }

    /** Reads the state of the order the confirmation names. */
    fun getOrderState(confirmation: SphereOrderConfirmation): Observable<SphereOrder> =
        sphereService.getOrderStatus(confirmation.orderReference.orEmpty())
            .compose(ObservableRetryTransformer(0L))

    /**
     * The pending order is cleared; only SUCCESS completes the order, any other status fails it.
     */
    fun onOrderConfirmed(order: SphereOrder) {
        spherePreferences.setSpherePassportLastOrderId(null)
        if (order.status == SphereOrder.Status.SUCCESS) {
            showData(UiEvent.OrderCompleted(true))
        } else {
            handleError(Throwable("Order Failed"))
        }
    }

    /**
     * A refresh simply repeats the full order load.
     */
    override fun onRefreshData() {
        loadOrders()
    }

    class CardDetails(
        val holderName: String?,
        val cardNo: String
    )
}
