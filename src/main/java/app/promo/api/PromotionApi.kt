/*
 * Declares a Retrofit GET call that sends a promo code as the promocode query parameter and emits
 * the parsed CheckPromoCodeResponse as an RxJava Observable.
 */
package app.promo.api

import app.errors.ErrorClassified
import io.reactivex.Observable
import promocode.CheckPromoCodeResponse
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

interface PromotionApi {

    @GET("raas/subscription/promotion/validate")
    @Headers(
        "VLI-Version: v4",
        "VLI-Localize: true",
        )
    @ErrorClassified(errorClass = 1)
    fun validatePromoCode(@Query("promocode") promoCode:String):
            Observable<CheckPromoCodeResponse>
}
