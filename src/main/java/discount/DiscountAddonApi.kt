/*
 * Retrofit endpoint that POSTs the form field request_meta to promotions/details with the v4 and
 * localize headers; encoded = true sends the value without further URL-encoding.
 */
package discount

import io.reactivex.Single
import com.alsabex.selfcare.dashboard.telco.repo.pojo.response.DiscountAddonResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST

interface DiscountAddonApi {

    @FormUrlEncoded
    @Headers("VLI-Version: v4", "VLI-Localize: true")
    @POST("promotions/details")
    fun fetchPromotionDetails(
        @Field("request_meta", encoded = true) requestMeta: String
    ): Single<DiscountAddonResponse>
}
