/*
 * Retrofit interface for referral endpoints. Three GETs load the referral page, the leaderboard
 * and the user's own referrals, and these three carry @ErrorClassified. Two POSTs broadcast an SMS
 * to a contact list and add a referral code. All five send the VLI-Version and VLI-Localize
 * headers.
 */
package referral.api

import app.contact.model.BroadcastContactResponse
import app.contact.model.ContactList
import app.errors.ErrorClassified
import app.refer.ReferMarker
import app.referral3.MyReferralsResponse
import io.reactivex.Observable
import io.reactivex.Single
import com.google.gson.JsonObject
import leaderboard.Leaderboard
import okhttp3.ResponseBody
import referral.ReferralDetails
import referralcode.ActionResult
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST

interface ReferralApi {
    /**
     * The page and leaderboard calls return Observable, while every other call returns Single.
     */
    @GET("raas/pages/referral_n_ranking")
    @Headers("VLI-Version: v4", "VLI-Localize: true")
    @ErrorClassified fun getReferralPage(): Observable<ReferralDetails>
    @GET("raas/pages/leaderboard_n_ranking")
    @Headers("VLI-Version: v4", "VLI-Localize: true")
    @ErrorClassified fun getLeaderboard(): Observable<Leaderboard>

    @GET("raas/pages/my_referrals")
    @Headers("VLI-Version: v4", "VLI-Localize: true")
    @ErrorClassified fun getMyReferrals(): Single<MyReferralsResponse>

    @Headers("VLI-Version: v4", "VLI-Localize: true")
    @POST("raas/actions/broadcast/sms")
    fun broadcastSms(@Body contactList: ContactList): Single<BroadcastContactResponse>

    @Headers("VLI-Version: v4", "VLI-Localize: true")
    @POST("account/referral/code/add")
    fun addReferralCode(@Body jsonObject: JsonObject): Single<ActionResult>

    /**
     * This call uses a separate v3 path without the shared headers. It returns the raw Response,
     * so the caller sees the status and body itself.
     */
    @POST("api/v3/mobile/referral/refer")
    fun refer(@Body referMarker: ReferMarker): Single<Response<ResponseBody>>

}
