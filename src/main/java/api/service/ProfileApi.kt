/*
 * Declares Retrofit calls for the telco profile, identity checks, email and profile details,
 * document and image uploads, and a beta-user flag. Raw-response calls hand the status and body to
 * the caller. Model-typed calls are decoded by the converter and fail on an HTTP error status.
 * Form calls pass their fields encoded, so callers must percent-encode values first, and both
 * upload calls send multipart bodies.
 */
package api.service

import app.support.UserBetaResponse
import io.reactivex.Single
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import profile2.BaseProfileResponse
import profile2.SetProfileImageResponse
import profile2.ValidationResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface ProfileApi {
    @GET("telco/profile")
    @Headers("VLI-Version: v4", "VLI-Localize: true")
    fun getTelcoProfile(): Single<Response<ResponseBody>>

    @GET("telco/profile")
    @Headers("VLI-Version: v4", "VLI-Localize: true")
    fun getTelcoProfileFiltered(@QueryMap params: Map<String, String>): Single<Response<ResponseBody>>

    @GET("profile/verify/id")
    @Headers("VLI-Version: v4", "VLI-Localize: true")
    fun verifyIdDigits(@Query("id_digits") passcode: String): Single<Response<ResponseBody>>

    /**
     * The three Ints are sent as decimal strings with no padding, so 5 March 2001 goes as
     * day_of_birth=5&month_of_birth=3&year_of_birth=2001.
     */
    @GET("profile/verify/dob")
    @Headers("VLI-Version: v4", "VLI-Localize: true")
    fun verifyDateOfBirth(@Query("day_of_birth") day: Int, @Query("month_of_birth") month: Int, @Query("year_of_birth") year: Int): Single<Response<ResponseBody>>

    @POST("profile/image/del")
    @Headers("VLI-Version: v4", "VLI-Localize: true")
    fun deleteProfileImage(): Single<BaseProfileResponse>

    @POST("profile/verify")
    @Headers("VLI-Version: v4", "VLI-Localize: true")
    fun verifyProfile(@Body obj: Map<String, @JvmSuppressWildcards Any>): Single<ValidationResponse>

    /**
     * Both fields are sent as given, so a + in the address must be encoded as %2B, or form
     * decoders read it as a space.
     */
    @FormUrlEncoded
    @POST("profile/email/set")
    @Headers("VLI-Version: v4", "VLI-Localize: true")
    fun setEmail(@Field("email", encoded = true) emailAddress: String, @Field("uuid", encoded = true) uuid: String): Single<BaseProfileResponse>

    @FormUrlEncoded
    @Headers("VLI-Version: v4", "VLI-Localize: true")
    @POST("profile/details/set")
    fun setProfileDetails(@FieldMap(encoded = true) profileOptions: Map<String, String>): Single<BaseProfileResponse>

    /**
     * The part carries no name because a MultipartBody.Part supplies its own headers, and key
     * fills the path.
     */
    @POST("profile/doc/{key}/set")
    @Multipart
    @Headers("VLI-Version: v4", "VLI-Localize: true")
    fun uploadDocument(@Part file: MultipartBody.Part, @Path("key") key: String): Single<Response<ResponseBody>>

    @POST("profile/image/set")
    @Headers("VLI-Version: v4", "VLI-Localize: true")
    @Multipart
    fun uploadProfileImage(@Part file: MultipartBody.Part): Single<SetProfileImageResponse>

    @GET("profile/details/isBetaUser")
    @Headers("VLI-Version: v4", "VLI-Localize: true")
    fun isBetaUser(): Single<UserBetaResponse>
}
