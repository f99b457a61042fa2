/*
 * Retrofit interface for the telco settings endpoint, returning RxJava Singles. All three calls
 * share one path: the POST saves roaming settings from a JSON body, and both GETs send the
 * requested keys as the keys query parameter.
 */
package app.settings3

import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import settings.RoamingResponse
import settings.RoamingSetRequest
import settings.RoamingStatus
import settings.SetRoamingStatusResponse

interface SettingsApi {
    @Headers("Content-Type: application/json")
    @POST("v4/id/en/mobile/telco/settings")
    fun saveRoamingSettings(@Body request: RoamingSetRequest): Single<SetRoamingStatusResponse>

    /**
     * This is the same GET as getSettings, but the body is parsed as a map from key to
     * RoamingStatus instead of a RoamingResponse.
     */
    @GET("v4/id/en/mobile/telco/settings")
    fun getSettingsMap(@Query("keys") keys: String): Single<Map<String, RoamingStatus>>

    @GET("v4/id/en/mobile/telco/settings")
    @Headers("Content-Type: application/json")
    fun getSettings(@Query("keys") keys: String): Single<RoamingResponse>
}
