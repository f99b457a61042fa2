/*
 * Declares Retrofit endpoints for account add-ons, roaming caps, top-ups, plans, usage, referral
 * codes and port-in requests. Retrofit turns each annotated method into a request, and every
 * method except fetchUrl declares fixed version and localize headers. Under the RxJava adapter, a
 * Single<Response<ResponseBody>> hands back the status and raw body for the caller to parse. A
 * model return type is instead decoded by the converter and fails the Single on a non-2xx status.
 * Several paths are declared more than once, as overloads that differ in parameters, header
 * version or result type.
 */
package api.service

import com.alsabex.selfcare.v2.bonus.view.BonusLabelItem
import boost2.PurchaseBoostResponse
import io.reactivex.Single
import com.alsabex.selfcare.network.addon.data.PurchaseAddonApiRequest
import com.alsabex.selfcare.repo.network.BaseResponse
import com.alsabex.selfcare.repo.network.GoldenCircleDetailsGetResponse
import planupgrade.PlanUpgradeDetails
import planupgrade.PlanUpgradeResult
import profile2.BaseProfileResponse
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * Every call returns the Single wrapper, so nothing is sent until it is subscribed.
 */
interface AccountService {
    @GET("account/addon/general/all/get")
    @Headers("VLI-Version: v4", "VLI-Localize: true")
    fun getGeneralAddons(): Single<Response<ResponseBody>>

    @GET("account/addon/extra/all/get")
    @Headers("VLI-Version: v4", "VLI-Localize: true")
    fun getExtraAddons(): Single<Response<ResponseBody>>

    /**
     * Fields marked encoded go out exactly as given, so the caller must percent-encode addonId and
     * action. A null requestMeta or uuid is left out of the form. When uuid is omitted, its
     * default is computed anew by BonusLabelItem.freshId() on each call.
     */
    @FormUrlEncoded
    @Headers("VLI-Version: v4", "VLI-Localize: true")
    @POST("account/general/update/set")
    fun updateAddon(
        @Field("id", encoded = true) addonId: String,
        @Field("action", encoded = true) action: String,
        @Field("request_meta") requestMeta: String? = null,
        @Field("uuid") uuid: String? = BonusLabelItem.freshId().toString()
    ): Single<Response<ResponseBody>>

    /**
     * Uses the same path as updateAddon, but the request is serialized by the converter instead of
     * form-encoded, and the reply is decoded into BaseProfileResponse.
     */
    @Headers("VLI-Version: v4", "VLI-Localize: true")
    @POST("account/general/update/set")
    fun purchaseAddon(@Body obj: PurchaseAddonApiRequest): Single<BaseProfileResponse>

    @Headers("VLI-Version: v4", "VLI-Localize: true", "Content-Type: application/json")
    @POST("account/addon/extra/update/batch/set")
    fun updateExtraAddonsBatch(@Body obj: com.google.gson.JsonObject): Single<Response<ResponseBody>>

    /**
     * The Float is sent as its string form, so 50f goes out as limit=50.0.
     */
    @FormUrlEncoded
    @Headers("VLI-Version: v4", "VLI-Localize: true")
    @POST("account/cap/roaming/set")
    fun setRoamingCap(@Field("limit") roamingCapAmount: Float): Single<Response<ResponseBody>>

    /**
     * Uses the same path as the overload above, but with version v5 and a token field that is sent
     * exactly as passed, so the token must already be percent-encoded.
     */
    @FormUrlEncoded
    @Headers("VLI-Version: v5", "VLI-Localize: true")
    @POST("account/cap/roaming/set")
    fun setRoamingCap(
        @Field("limit") roamingCapAmount: Float,
        @Field("token", encoded = true) token: String
    ): Single<Response<ResponseBody>>

    @GET("account/profile/boosts/get")
    @Headers("VLI-Version: v4", "VLI-Localize: true")
    fun getBoosts(@QueryMap params: Map<String, String>): Single<Response<ResponseBody>>

    /**
     * All four fields are sent without further encoding. Because the reply is decoded into
     * PurchaseBoostResponse, an HTTP error status fails the Single rather than arriving as a
     * response.
     */
    @FormUrlEncoded
    @Headers("VLI-Version: v4", "VLI-Localize: true")
    @POST("account/topup/update/set")
    fun updateTopupSettings(
        @Field("id", encoded = true) addonId: String,
        @Field("action", encoded = true) action: String,
        @Field("payment", encoded = true) payment: String,
        @Field("fromDate", encoded = true) startTime: String
    ): Single<PurchaseBoostResponse>

    /**
     * The caller chooses the form fields, and every key and value must already be percent-encoded.
     */
    @FormUrlEncoded
    @Headers("VLI-Version: v4", "VLI-Localize: true")
    @POST("account/topup/update/set")
    fun updateTopupSettings(@FieldMap(encoded = true) parameters: Map<String, String>): Single<Response<ResponseBody>>

    /**
     * Here only id and action are sent unencoded, while Retrofit encodes uuid.
     */
    @FormUrlEncoded
    @Headers("VLI-Version: v4", "VLI-Localize: true")
    @POST("account/topup/update/set")
    fun updateTopupSettings(
        @Field("id", encoded = true) topupId: String,
        @Field("action", encoded = true) action: String,
        @Field("uuid") uuid: String
    ): Single<Response<ResponseBody>>

    /**
     * Each map entry becomes one query parameter; the overload at the end of the interface sends
     * none.
     */
    @GET("account/plan/details/get")
    @Headers("VLI-Version: v4", "VLI-Localize: true")
    fun getPlanDetails(@QueryMap params: Map<String, String>): Single<Response<ResponseBody>>

    @GET("account/usage/plan/get")
    @Headers("VLI-Version: v4", "VLI-Localize: true")
    fun getPlanUsage(): Single<Response<ResponseBody>>

    @GET("account/usage/plan/get")
    @Headers("VLI-Version: v4", "VLI-Localize: true")
    fun getPlanUsage(@QueryMap params: Map<String, String>): Single<Response<ResponseBody>>

    /**
     * Decoded counterpart of getUpgradeDetailsForPlan, which returns the raw body of the same
     * path. Retrofit percent-encodes planName into the path, so a space becomes %20.
     */
    @GET("account/plan/{planName}/upgrade/details/get")
    @Headers("VLI-Version: v4", "VLI-Localize: true")
    fun getPlanUpgradeDetails(@Path("planName") planName: String): Single<BaseResponse<PlanUpgradeDetails>>

    @GET("account/plan/{planName}/upgrade/details/get")
    @Headers("VLI-Version: v4", "VLI-Localize: true")
    fun getUpgradeDetailsForPlan(@Path("planName") planName: String): Single<Response<ResponseBody>>


    @POST("account/plan/{planName}/upgrade")
    @Headers("VLI-Version: v4", "VLI-Localize: true")
    fun upgradePlan(@Path("planName") planName: String): Single<BaseResponse<PlanUpgradeResult>>

    @FormUrlEncoded
    @Headers("VLI-Version: v4", "VLI-Localize: true")
    @POST("account/plan/{mPlanName}/upgrade")
    fun upgradePlan(
        @Path("mPlanName") planName: String,
        @Field("start_date", encoded = true) startDate: String
    ): Single<Response<ResponseBody>>


    @GET("account/plan/{planName}/downgrade/details/get")
    @Headers("VLI-Version: v4", "VLI-Localize: true")
    fun getPlanDowngradeDetails(@Path("planName") planName: String): Single<BaseResponse<PlanUpgradeDetails>>

    @POST("account/plan/{planName}/downgrade")
    @Headers("VLI-Version: v4", "VLI-Localize: true")
    fun downgradePlan(@Path("planName") planName: String): Single<BaseResponse<PlanUpgradeResult>>

    @GET("account/referral/code/get")
    @Headers("VLI-Version: v4", "VLI-Localize: true")
    fun getReferralCode(): Single<Response<ResponseBody>>

    @GET("account/referral/code/get")
    @Headers("VLI-Version: v4", "VLI-Localize: true")
    fun getReferralCode(@QueryMap params: Map<String, String>): Single<Response<ResponseBody>>

    @GET("addon/bonus/special/get/golden_circle")
    @Headers("VLI-Version: v4", "VLI-Localize: true")
    fun getGoldenCircleDetails(): Single<GoldenCircleDetailsGetResponse>

    @GET("account/addon/topup/all/get")
    @Headers("VLI-Version: v4", "VLI-Localize: true")
    fun getTopupAddons(@QueryMap params: Map<String, String>): Single<Response<ResponseBody>>

    /**
     * The map is serialized by the converter as the request body with version v5, the same as in
     * the cancel call below.
     */
    @POST("account/portin/request/add")
    @Headers("VLI-Version: v5", "VLI-Localize: true")
    fun addPortInRequest(@Body paramMap: Map<String, String>): Single<Response<ResponseBody>>

    @POST("account/portin/request/cancel")
    @Headers("VLI-Version: v5", "VLI-Localize: true")
    fun cancelPortInRequest(@Body paramMap: Map<String, String>): Single<Response<ResponseBody>>

    @GET("account/portin/request/active")
    @Headers("VLI-Version: v4", "VLI-Localize: true")
    fun getActivePortInRequest(): Single<Response<ResponseBody>>

    /**
     * The argument replaces the base path, and an absolute URL also replaces the host. This method
     * declares none of the fixed headers.
     */
    @GET
    fun fetchUrl(@Url url: String): Single<Response<ResponseBody>>

    @GET("account/partners/subscription")
    @Headers("VLI-Version: v4", "VLI-Localize: true")
    fun getPartnersSubscription(): Single<Response<ResponseBody>>

    @GET("account/plan/details/get")
    @Headers("VLI-Version: v4", "VLI-Localize: true")
    fun getPlanDetails(): Single<Response<ResponseBody>>
}
