/*
 * Declares the Retrofit endpoints for user settings, marketing preferences, telco settings,
 * support details and option lists. Each method only describes a request. Retrofit builds the
 * call, and the RxJava adapter sends nothing until the returned Single or Observable is
 * subscribed. Every endpoint sends a version header and a localize header. The marketing calls
 * also send a prefix header, and saveTelcoSettings sends a tenant header. Several calls return the
 * raw Response<ResponseBody>, so the caller must check the status and parse the body itself.
 */
package api.service

import app.errors.ErrorClassified
import io.reactivex.Observable
import io.reactivex.Single
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import settings.MarketingSettings
import settings.SettingsAddonRequest
import settings.SettingsAddonResponse
import settings.SettingsOptionsSetRequest

interface SettingsApi {
    /**
     * Options go out as form fields. With encoded = true, Retrofit sends keys and values as given,
     * so callers must percent-encode them first.
     */
    @FormUrlEncoded
    @Headers("VLI-Version: v4", "VLI-Localize: true")
    @POST("settings/option/set")
    fun setOptions(@FieldMap(encoded = true) options: Map<String, @JvmSuppressWildcards Any?>): Single<Response<ResponseBody>>

    /**
     * Uses the same telco_settings/settings path as saveTelcoSettings, but the body is an untyped
     * map, there is no tenant header and the reply is untyped.
     */
    @ErrorClassified(errorClass = 1)
    @Headers("VLI-Version: v1", "VLI-Localize: true")
    @POST("telco_settings/settings")
    fun postTelcoSettings(@Body options: Map<String, @JvmSuppressWildcards Any?>): Observable<Any?>

    /**
     * The user id fills the path segment, and the prefix header is sent here and on getMarketing
     * only.
     */
    @Headers("VLI-Version: v3", "VLI-Localize: true", "VLI-Prefix: /api/v3/user-service")
    @PUT("users/{userId}/marketing")
    fun updateMarketing(
        @Path("userId") userId: String,
        @Body request: HashMap<String, Boolean>?
    ): Single<JSONObject>?

    @ErrorClassified
    @Headers("VLI-Version: v3", "VLI-Localize: true", "VLI-Prefix: /api/v3/user-service")
    @GET("users/{userId}/marketing")
    fun getMarketing(@Path("userId") userId: String): Single<MarketingSettings>

    /**
     * Uses the same path as postTelcoSettings, but adds the tenant header and maps the reply to
     * SettingsAddonResponse.
     */
    @Headers("VLI-Version: v1", "VLI-Localize: true", "VLI-Tenant: circles")
    @POST("telco_settings/settings")
    fun saveTelcoSettings(@Body settingsAddonRequest: SettingsAddonRequest): Single<SettingsAddonResponse>

    @GET("settings/support/details/get")
    @Headers("VLI-Version: v4", "VLI-Localize: true")
    fun getSupportDetails() : Single<Response<ResponseBody>>

    /**
     * option_id and app_type are sent as query parameters, and the caller parses the raw body.
     */
    @GET("settings/option/list/get")
    @Headers("VLI-Version: v4", "VLI-Localize: true")
    fun getOptionList(@Query("option_id") settingsString: String, @Query("app_type") mAppType : String) : Single<Response<ResponseBody>>

    /**
     * Hits the same endpoint as setOptions, but sends the request object as a JSON body with an
     * explicit JSON content type instead of form fields.
     */
    @POST("settings/option/set")
    @Headers("VLI-Version: v4", "VLI-Localize: true", "Content-Type: application/json")
    fun setOptionsJson(@Body request: SettingsOptionsSetRequest) : Single<Response<ResponseBody>>
}
