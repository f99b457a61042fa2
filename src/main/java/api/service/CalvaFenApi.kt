/*
 * Declares two Retrofit calls for a rewards promotion: one reads it, and one posts a claim and
 * decodes the reply into Churn. Both replies go through the converter, so an HTTP error status
 * fails the Single.
 */
package api.service

import app.calvafen.CalvafenClaim
import io.reactivex.Single
import promotions.Churn
import promotions.CalvafenPromotion
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The reward purpose query picks which calvafen promotion is returned.
 */
interface CalvaFenApi {
    @GET("rewards/calvafen/promotion")
    @Headers("VLI-Version: v4", "VLI-Localize: true")
    fun getCalvaFenPromotion(@Query("reward_purpose") rewardPurpose: String): Single<CalvafenPromotion>

    @POST("rewards/calvafen/claim")
    @Headers("VLI-Version: v4", "VLI-Localize: true")
    fun claimCalvaFen(@Body obj: CalvafenClaim): Single<Churn>
}
