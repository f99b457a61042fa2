/*
 * Drives the entertainer shop screen. It loads products, places one-off or monthly orders and
 * follows each purchase through to its payment status, reporting results through LiveData fields
 * and RxJava PublishSubjects. The init block builds the feature flags, and buyProduct and
 * handlePurchaseResult both read the same shop-order-v2 flag, so the kind of order placed decides
 * how its result is read. Every request subscription goes into one CompositeDisposable, which
 * onCleared disposes.
 */
package com.alsabex.selfcare.v2.shop.viewmodel

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import contextholder.ContextHolder
import app.article.ActionRunnable
import app.bills2.BillsFieldCheck
import boost2.PurchaseBoostResponse
import app.callbacks7.ResultDispatcher
import app.callbacks7.ViewModelEventDispatcher
import com.alsabex.api.model.common.Action
import app.dashboard.observers.DispatchConsumer
import app.dashboard3.DashboardCallback
import app.shop.entertainer.BuyEntertainerRequest
import app.handlers.CallbackDispatcher
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit
import app.mapping2.ApiResponseMapper2
import app.mapping2.SwitchingCallback
import app.mapping2.SwitchingConsumer
import preferences.SharedPrefBinding
import app.prefs.UserPreferences
import app.purchase.BuyEntertainerResponse
import app.purchase.EntertainerPaymentResponse
import app.purchase.EntertainerResponse
import app.callbacks6.ResultHandler
import app.rewards3.ResultConsumer
import observers.RoamingMapper
import app.callbacks3.MelviMexUtils
import app.settings.FeatureFlags
import app.settings.FeatureFlagsHandler
import app.settings.PrefStore
import shop.ShopApiHolder
import app.shop.PaymentStatusMapper
import app.shop.ShopRefreshRunnable

/**
 * The repository supplies the shop API used by every request method.
 */
class EntertainerViewModel(
    private val entertainerRepository: ShopApiHolder,
    @JvmField val userPrefs: UserPreferences
) : ViewModel() {
    @JvmField val shopState: MutableLiveData<EntertainerResponse> = MutableLiveData()
    @JvmField val paymentResult: MutableLiveData<BuyEntertainerResponse> = MutableLiveData()
    @JvmField val paymentStatus: MutableLiveData<EntertainerPaymentResponse> = MutableLiveData()
    /**
     * Owns every request subscription made here. Once onCleared disposes it, RxJava disposes
     * anything added afterwards right away, so later calls start no request.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Holds View.VISIBLE or View.GONE. In handlePurchaseResult it is shown when the status check
     * is subscribed and hidden on a received status, completion or error.
     */
    @JvmField val loadingVisibility: MutableLiveData<Int> = MutableLiveData()
    /**
     * This class only ever sets it to true, from the payment-status error handler.
     */
    @JvmField val errorVisible: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Gets the current epoch milliseconds after a v2 purchase popup is emitted or after a legacy
     * payment status arrives.
     */
    @JvmField val paymentCheckTime: PublishSubject<Long> = PublishSubject.create()
    private val unusedLiveData = MutableLiveData<Any>()
    /**
     * As a PublishSubject, it gives subscribers only the popups sent after they subscribe; earlier
     * ones are lost.
     */
    @JvmField val popupSubject: PublishSubject<Action.Popup> = PublishSubject.create()
    @JvmField val errorSubject: PublishSubject<Throwable>
    /**
     * Assigned at the end of init from the dynamic proxy, so a failed require check stops
     * construction before this field is set.
     */
    private val featureFlags: FeatureFlags

    init {
        this.errorSubject = PublishSubject.create()
        // Feature flags are served by a dynamic proxy backed by the flag category's preference store
        val category = FeatureFlags::class.java.getAnnotation(SharedPrefBinding::class.java)
        // Fails fast at construction if FeatureFlags is not an interface or has no @SharedPrefBinding,
        // since the proxy and its PrefStore both need them.
        require(FeatureFlags::class.java.isInterface && category != null) {
            "Class ${FeatureFlags::class.java} is not an interface or lacks @Category annotation"
        }
        // Every method call on this proxy goes to FeatureFlagsHandler, which is given the
        // category's PrefStore and the interface's simple name. ContextHolder.context must already
        // be set when the view model is built.
        val proxy = Proxy.newProxyInstance(
            ContextHolder.context.classLoader,
            arrayOf<Class<*>>(FeatureFlags::class.java),
            FeatureFlagsHandler(
                PrefStore(ContextHolder.context, category),
                FeatureFlags::class.java.simpleName
            )
        )
        // The cast succeeds because the proxy implements the one interface passed to
        // newProxyInstance.
        featureFlags = proxy as FeatureFlags
    }

    fun buyProduct(sku: String) {
        val compositeDisposable: CompositeDisposable = this.disposables
        // The flag is read again on each call. If it changes between buying and
        // handlePurchaseResult, the result type will not match the branch taken there, the as?
        // cast gives null and nothing is emitted.
        val observableBindTimeout = if (featureFlags.isShopOrderV2Enabled()) {
            MelviMexUtils.bindTimeout(
                0L,
                entertainerRepository.shopApi.placeOrderV2(BuyEntertainerRequest(sku)),
                "shopApi.buyProductsV2(Bu…rvableSchedulersRetry(0))"
            )
        } else {
            MelviMexUtils.bindTimeout(
                0L,
                entertainerRepository.shopApi.placeOrder(BuyEntertainerRequest(sku)),
                "shopApi.buyProducts(BuyE…rvableSchedulersRetry(0))"
            )
        }
        // The subscribe hooks and the success and error consumers are helper objects bound to this
        // view model, so their effects happen outside this method.
        compositeDisposable.add(
            observableBindTimeout.doOnSubscribe(SwitchingCallback(this, 16)).doOnComplete(
                DashboardCallback(this, 2)
            ).subscribe(
                ResultConsumer(this, 18), CallbackDispatcher(
                    this, 14
                )
            )
        )
    }

    /**
     * Always uses the billing order call, whatever the shop-order-v2 flag says.
     */
    fun buyMonthlyProduct(sku: String) {
        val compositeDisposable: CompositeDisposable = this.disposables
        val observableBindTimeout =
            MelviMexUtils.bindTimeout(
                0L,
                entertainerRepository.shopApi.placeOrderWithBilling(BuyEntertainerRequest(sku)),
                "shopApi.buyProductsMonth…rvableSchedulersRetry(0))"
            )
        compositeDisposable.add(
            observableBindTimeout.doOnSubscribe(ViewModelEventDispatcher(this, 14))
                .doOnComplete(ActionRunnable(this, 2)).subscribe(
                    DispatchConsumer(this, 9), ResultDispatcher<Throwable>(
                        this, 16
                    )
                )
        )
    }

    /**
     * Accepts Any, and the branch chosen casts it. A value of any other type is ignored without
     * error.
     */
    fun handlePurchaseResult(result: Any) {
        if (featureFlags.isShopOrderV2Enabled()) {
            val boostResult = result as? PurchaseBoostResponse.Result
            boostResult?.let {
                popupSubject.onNext(it.toActionPopup())
                // Sent only after the popup, so a listener on this subject can rely on the popup
                // being already out.
                paymentCheckTime.onNext(System.currentTimeMillis())
            }
        } else {
            (result as? BuyEntertainerResponse)?.getOrderRef()?.let { orderRef ->
                val status = MelviMexUtils.bindTimeout(
                    0L,
                    entertainerRepository.shopApi.getPaymentStatus(orderRef),
                    "shopApi.getPaymentStatus…rvableSchedulersRetry(0))"
                )
                    .concatMap<Any>(PaymentStatusMapper(this,orderRef) as io.reactivex.functions.Function<Any, io.reactivex.Observable<Any>>)

                // delaySubscription waits 3 seconds before the status request starts.
                // doOnSubscribe sits downstream of the delay, so it fires at once and the loader
                // stays visible through the wait.
                disposables.add(
                    status
                        .delaySubscription(3, TimeUnit.SECONDS)
                        .doOnSubscribe { loadingVisibility.value = View.VISIBLE }
                        .doOnComplete { loadingVisibility.postValue(View.GONE) }
                        .subscribe(
                            { Response ->
                                if(Response is EntertainerPaymentResponse) {
                                    // concatMap emits Any, so items that are not an
                                    // EntertainerPaymentResponse leave the loader and status
                                    // unchanged.
                                    loadingVisibility.value = View.GONE
                                    paymentStatus.value = Response
                                    paymentCheckTime.onNext(System.currentTimeMillis())
                                }
                            },
                            {
                                // Both updates use postValue, so the error path does not need to
                                // run on the main thread.
                                errorVisible.postValue(true)
                                loadingVisibility.postValue(View.GONE)
                            }
                        )
                )
            }
        }
    }

    /**
     * If forDashboard is true, the product comes from getProductVariant passed through
     * validationMapper; otherwise it comes from getProduct. In both cases, results that fail
     * BillsFieldCheck.hasValidResult are dropped before the success handler.
     */
    fun loadProducts(code: String, forDashboard: Boolean) {
        this.disposables.add(
            (if (forDashboard) MelviMexUtils.bindTimeout(
                0,
                entertainerRepository.shopApi.getProductVariant(code)
                    .map(ApiResponseMapper2.validationMapper),
                "shopApi.getProducts2(sku…rvableSchedulersRetry(0))"
            ) else MelviMexUtils.bindTimeout(
                0,
                entertainerRepository.shopApi.getProduct(code),
                "shopApi.getProducts(code…rvableSchedulersRetry(0))"
            )).filter(BillsFieldCheck.hasValidResult)
                .doOnSubscribe(SwitchingConsumer(this, 23)).doOnComplete(
                    ShopRefreshRunnable(
                        this
                    )
                ).subscribe(
                    ResultHandler(
                        this, 18
                    ), RoamingMapper(this, 12)
                )
        )
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels every pending request, including a status check still in its 3-second delay.
        disposables.dispose()
    }
}
