/*
 * Declares two calls: one sets a promo code and decodes the reply into SetPromoCodeResponse, and
 * the other fetches a payment URL for an add-on id as a raw response.
 */
package api.service

import app.promo2.SetPromoCodeResponse
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface PromotionApi{
    /**
     * The code is sent exactly as given, so it must already be percent-encoded.
     */
    @FormUrlEncoded
    @POST("promotions/code/set")
    @Headers("VLI-Version: v4", "VLI-Localize: true")
    fun setPromoCode(@Field("code", encoded = true) promoCode: String): Single<SetPromoCodeResponse>

    @GET("promotions/payment/url/get")
    @Headers("VLI-Version: v4", "VLI-Localize: true")
    fun getPaymentUrl(@Query("addonId") addonId: String): Single<Response<ResponseBody>>
}
