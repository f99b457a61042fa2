package app.viewmodel2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.rxkotlin.plusAssign as o
import app.model2.SphereCheckOutRequest
import app.model2.SpherePreHook
import app.model2.SphereOrderConfirmation
import app.callbacks6.ResultHandler
import app.mapping2.CallbackConsumer
import app.mapping2.ResultConsumer
import app.mapping2.SwitchingCallback
import app.listeners.CacheResultConsumer
import app.mapping2.TaggedFunction
import com.alsabex.selfcare.v2.sphere.service.model.SphereOrder
import io.reactivex.Observable
import app.prefs.CredentialsAccessor
import com.alsabex.selfcare.ui.fragment.viewmodel.BaseViewModel
import com.alsabex.selfcare.v2.sphere.service.model.User
import profile.ProfileApi
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import network.auth.LoginApi
import paging.SphereApi
import session.SessionStore
import settings.flags.LoginFlags

class SphereOrderViewModel(
    @JvmField val sphereService: SphereApi,
    private val profileApi: ProfileApi,
    @JvmField val creditCardPrefs: CredentialsAccessor,
    val loginPreference: SessionStore,
    val userService:LoginApi,
    val orderRepository:LoginFlags?,
) : BaseViewModel<SphereOrderViewModel.ViewState>() {
    var user: User? = null
    /** Refreshing does nothing until this is set. */
    var orderId: String? = null

    sealed class ViewState {
        object Idle : ViewState()
        class Success(val order: SpherePreHook) : ViewState()
        class Confirmed(@JvmField val confirmed: Boolean) : ViewState()
    }

    class CardInfo(
        val cardId: String?,
        val cardNo: String
    )

    /**
     * The first state reaches observers only after a successful refresh.
     */
    private val data = MutableLiveData<ViewState>()

    override fun getData(): MutableLiveData<ViewState> = data

    /**
     * Built once from the stored credentials at construction; later changes to them are not
     * reflected.
     */
    @JvmField val cardInfoLive: LiveData<CardInfo> = MutableLiveData(
        CardInfo(
            cardId = creditCardPrefs.phoneNumber ?: "",
            cardNo = creditCardPrefs.userType
        )
    )

    /** The order states (the checked-out order, or its confirmation) as the order screens observe them. */
    val stateLive: LiveData<ViewState>
        get() = data

    /**
     * Reads the card on file again from the stored credentials into cardInfoLive, then from the
     * profile (SwitchingCallback 9 stores it and shows it).
     */
    fun getCardDetails() {
        (cardInfoLive as MutableLiveData<CardInfo>).value =
            CardInfo(cardId = creditCardPrefs.phoneNumber ?: "", cardNo = creditCardPrefs.userType)
        disposables.o(profileApi.getLayoutInfo().observeOn(AndroidSchedulers.mainThread())
            .subscribe(SwitchingCallback(this, 9), CacheResultConsumer.NOOP))
    }

    /**
     * Places the checked-out order for the order's user, then reads its status: ResultHandler 13
     * posts Confirmed, CallbackConsumer 13 reports a failure.
     */
    fun processOrder() {
        disposables.o(
            sphereService.createOrder(SphereOrder(null, user, null, null))
                .flatMap(TaggedFunction(this, 2) as io.reactivex.functions.Function<SphereOrderConfirmation, Observable<SphereOrder>>)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ResultHandler(this, 13), CallbackConsumer(this, 13))
        )
    }

    override fun onRefreshData() {
        /**
         * Without an orderId there is nothing to check out, so no request is made and the state
         * stays unchanged.
         */
        if (orderId == null) return

        /**
         * Loading is switched off before the request rather than shown during it.
         */
        setLoadingState(false)
        disposables.o(
            sphereService.checkout(
                list = listOf(SphereCheckOutRequest(orderId!!, 1))
            )
                .flatMap { sphereService.checkOrderPrehook(orderId!!, null) }
                .flatMapSingle { order ->
                    user = order.user
                    // Stores the order's user as a side effect and passes the order through
                    // unchanged.
                    Single.just(order)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    // Shows the order (ResultConsumer 14), with its user kept for the order placed on confirm.
                    ResultConsumer(this, 14),
                    { error ->
                        setLoadingState(false)
                        // On failure no ViewState is posted, so observers keep the previous state.
                        onError(error)
                    }
                )
        )
    }

}
