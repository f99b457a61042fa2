/*
 * Checks a promo code with PromotionApi and routes the answer to result consumers. execute handles
 * ApplyPromo only. It calls validatePromoCode, observes on the Android main thread, and passes a
 * success to onResult or a failure to onRemoteError, both with the original code. The subscription
 * is kept in disposables4.
 */
package app.promo

import androidx.lifecycle.MutableLiveData
import app.promo.api.PromotionApi
import app.viewmodel.UiStateViewModel
import app.dashboard.observers.DashboardResultConsumer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import promocode.CheckPromoCodeResponse
import promocode.Subscription

class PromoCodeViewModel(private val apiService : PromotionApi) : UiStateViewModel() {

    private val loading = MutableLiveData<Boolean>()
    /**
     * Holds a flag, a message string and an optional Subscription for the screen to observe.
     */
    val promoResult:MutableLiveData<Triple<Boolean, String, Subscription?>> = MutableLiveData()
    private val disposables4 = CompositeDisposable()

    /**
     * setUpAction runs at construction, before execute can be called.
     */
    init {
        setUpAction()
    }
    
    override fun execute(event: Any?) {
        // The cast throws for null or for any argument that is not a PromoEvent.
        when(val promoEvent = event as PromoEvent){
            is PromoEvent.ApplyPromo -> {
                // The code is captured once, so both callbacks report the same value that was
                // sent.
                val promoCode2 = promoEvent.promoCode
                disposables4 += apiService.validatePromoCode(promoCode2).observeOn(AndroidSchedulers.mainThread()).subscribe({
                    onResult(promoCode2, it)
                },{
                    onRemoteError(promoCode2, it)
                })
            }
        }
    }

    // A checked code: posts the result and a success state (see DashboardResultConsumer).
    private fun onResult(promoCode: String, response: CheckPromoCodeResponse) =
        DashboardResultConsumer(this, promoCode, 1).accept(response)

    // A failed check: posts a failed result for the code (see PromoResultConsumer).
    private fun onRemoteError(promoCode: String, error: Throwable) =
        PromoResultConsumer(this, promoCode, 0).accept(error)

    sealed class PromoEvent {
        class ApplyPromo(val promoCode: String) : PromoEvent()
    }

    sealed class PromoResult {
        /**
         * Carries the outcome flag, message and error. The response is only a constructor
         * parameter and is not kept as a property.
         */
        class PromoState(response:CheckPromoCodeResponse?,val success:Boolean ,val message:String?,val error:Throwable?):PromoResult()
    }
}
