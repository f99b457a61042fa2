/*
 * Declares Retrofit calls for reading available, availed and historical bonuses, using a bonus,
 * and reading a leaderboard. The read calls come in pairs on one path: the no-argument form sends
 * no query, and the map form adds each entry as a query parameter. Every call returns the raw
 * response, so the caller checks the status and parses the body.
 */
package api.service

import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface BonusApi {
    @GET("addon/bonus/available/get")
    @Headers("VLI-Version: v4", "VLI-Localize: true")
    fun getAvailableBonuses(): Single<Response<ResponseBody>>

    @GET("addon/bonus/availed/get")
    @Headers("VLI-Version: v4", "VLI-Localize: true")
    fun getAvailedBonuses(): Single<Response<ResponseBody>>

    @GET("addon/bonus/available/get")
    @Headers("VLI-Version: v4", "VLI-Localize: true")
    fun getAvailableBonuses(@QueryMap params: Map<String, String>): Single<Response<ResponseBody>>

    @GET("addon/bonus/availed/get")
    @Headers("VLI-Version: v4", "VLI-Localize: true")
    fun getAvailedBonuses(@QueryMap params: Map<String, String>): Single<Response<ResponseBody>>

    @GET("addon/bonus/history/get")
    @Headers("VLI-Version: v4", "VLI-Localize: true")
    fun getBonusHistory(): Single<Response<ResponseBody>>

    @GET("addon/bonus/history/get")
    @Headers("VLI-Version: v4", "VLI-Localize: true")
    fun getBonusHistory(@QueryMap params: Map<String, String>): Single<Response<ResponseBody>>

    /**
     * The bonus id goes into the form exactly as given, so it must already be percent-encoded.
     */
    @FormUrlEncoded
    @Headers("VLI-Version: v4", "VLI-Localize: true")
    @POST("addon/bonus/available/use")
    fun useBonus(@Field("bonus_id", encoded = true) bonusId: String): Single<Response<ResponseBody>>

    @GET("addon/bonus/leaderboard/get")
    @Headers("VLI-Version: v4", "VLI-Localize: true")
    fun getLeaderboard(): Single<Response<ResponseBody>>
}
