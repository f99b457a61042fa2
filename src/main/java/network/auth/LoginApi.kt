/*
 * Declares the Retrofit endpoints of the user service: login and registration, OTP sending and
 * checking, profile and token reads, device updates, logout and movie preferences. Each call
 * returns an RxJava Observable or Completable, and the HTTP request is made when that stream is
 * subscribed. All methods send the same VLI-Localize and VLI-Prefix headers and differ only in
 * VLI-Version, v3 or v4. All methods except the two logout calls carry @ErrorClassified.
 */
package network.auth

import app.errors.ErrorClassified
import app.login.model.DeviceMeta
import app.login.model.OtpRequest
import app.login.request.ActionRequest
import app.login.request.LoginRequest
import app.login.request.Logout
import app.telco.UserProfile
import io.reactivex.Completable
import io.reactivex.Observable
import cinemas.prefs.CinemaPrefResponse
import cinemas.prefs.CinemaPreference
import com.alsabex.modules.login.api.model.login.LoginActions
import com.alsabex.modules.login.api.model.login.Token
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.QueryMap

/**
 * Service for login and user settings APIs
 */
interface LoginApi {
    /**
     * Login to Emailaddress or mobile Number. On Success with server return login token
     *
     * @return ${@link Token}
     */
    @ErrorClassified
    @Headers("VLI-Version: v3", "VLI-Localize: true", "VLI-Prefix: /api/v3/user-service")
    @POST("users/login")
    fun login(@Body request: LoginRequest): Observable<Token>

    /**
     * The phone string fills the {isd_phone} path segment, and the body is the same LoginRequest
     * type that login sends; success yields a Token.
     */
    @ErrorClassified
    @Headers("VLI-Version: v3", "VLI-Localize: true", "VLI-Prefix: /api/v3/user-service")
    @POST("users/register/{isd_phone}")
    fun registerUser(@Path("isd_phone") isdPlusPhoneNumber: String,@Body request: LoginRequest): Observable<Token>

    /**
     * include_telco=true is fixed in the relative URL, and any QueryMap entries are added after
     * it, so the default empty map sends only that flag. It uses v4, while the per-user
     * getUserProfile uses v3.
     */
    @ErrorClassified
    @GET("users?include_telco=true")
    @Headers("VLI-Version: v4", "VLI-Localize: true", "VLI-Prefix: /api/v3/user-service")
    fun getUsers(@QueryMap params: Map<String, String> = emptyMap()): Observable<UserProfile>

    /**
     * Same fixed include_telco flag and optional extra query entries as getUsers, but it targets
     * one user by id.
     */
    @ErrorClassified
    @GET("users/{userId}/profile?include_telco=true")
    @Headers("VLI-Version: v3", "VLI-Localize: true", "VLI-Prefix: /api/v3/user-service")
    fun getUserProfile(@Path("userId") userId: String, @QueryMap params: Map<String, String> = emptyMap()):
            Observable<UserProfile>

    /**
     * The path value picks the segment between users/ and /otp/send. The Token.Auth it returns is
     * the same type that verifyEmail takes as its body.
     */
    @ErrorClassified
    @Headers("VLI-Version: v3", "VLI-Localize: true", "VLI-Prefix: /api/v3/user-service")
    @POST("users/{path}/otp/send")
    fun sendOtp(@Path("path") path: String, @Body request: OtpRequest): Observable<Token.Auth>

    /**
     * Same endpoint as loginActionV4, but it sends no X-Captcha header and uses version v3.
     */
    @ErrorClassified
    @Headers("VLI-Version: v3", "VLI-Localize: true", "VLI-Prefix: /api/v3/user-service")
    @POST("users/login/action")
    fun loginActionV3(@Body request: ActionRequest): Observable<LoginActions>


    /**
     * The response is typed as Any, so callers get no typed fields from it.
     */
    @ErrorClassified
    @Headers("VLI-Version: v3", "VLI-Localize: true", "VLI-Prefix: /api/v3/user-service")
    @POST("users/{userId}/verify/email")
    fun verifyEmail(@Path("userId") userId: String, @Body request: Token.Auth): Observable<Any>

    /**
     * Invoked to perform user login through email/mobile/social.
     */
    @ErrorClassified
    @Headers("VLI-Version: v4", "VLI-Localize: true", "VLI-Prefix: /api/v3/user-service")
    @POST("users/auth")
    fun authenticateUser(@Body request: LoginRequest): Observable<Token>

    /**
     * Invoked to perform user login through email/mobile/social.
     */
    @ErrorClassified
    @Headers("VLI-Version: v4", "VLI-Localize: true", "VLI-Prefix: /api/v3/user-service")
    @POST("users/login/action")
    fun loginActionV4(@Header("X-Captcha") captchaPayload: String,
                      @Body request: ActionRequest): Observable<LoginActions>

    /**
     * A leading slash makes Retrofit resolve this path from the host root of the base URL and drop
     * any base path; getOtp and getAuthOtp do the same, while submitOtp's "otp" stays relative.
     */
    @ErrorClassified
    @Headers("VLI-Version: v4", "VLI-Localize: true", "VLI-Prefix: /api/v3/user-service")
    @POST("/users")
    fun createUser(@Body request: DeviceMeta): Observable<Token>

    /**
     * PUT to users/devices with no device id in the path, unlike updateDevice, which POSTs to a
     * path keyed by deviceId with version v3.
     */
    @ErrorClassified
    @Headers("VLI-Version: v4", "VLI-Localize: true", "VLI-Prefix: /api/v3/user-service")
    @PUT("users/devices")
    fun updateDevices(@Body request: DeviceMeta): Observable<Any>


    /**
     * Validate otp password
     */
    @ErrorClassified
    @Headers("VLI-Version: v4", "VLI-Localize: true", "VLI-Prefix: /api/v3/user-service")
    @POST("otp")
    fun submitOtp(@Body request: OtpRequest?): Observable<Token.Auth>

    /**
     * Logout session
     */
    @Headers("VLI-Version: v3", "VLI-Localize: true", "VLI-Prefix: /api/v3/user-service")
    @POST("users/logout")
    fun logout(@Body request: Logout): Completable


    /**
     * Same endpoint and body as logout, differing only in VLI-Version. Completable reports only
     * success or error, so any response body is ignored.
     */
    @Headers("VLI-Version: v4", "VLI-Localize: true", "VLI-Prefix: /api/v3/user-service")
    @POST("users/logout")
    fun logoutV4(@Body request: Logout): Completable

    /**
     * The deviceId fills the path, and the DeviceMeta body uses the same type as createUser and
     * updateDevices.
     */
    @ErrorClassified
    @POST("devices/{deviceId}/update")
    @Headers("VLI-Version: v3", "VLI-Localize: true", "VLI-Prefix: /api/v3/user-service")
    fun updateDevice(@Path("deviceId") deviceId: String, @Body request: DeviceMeta): Observable<Any>


    /**
     * Takes no arguments, so the request carries only the static headers plus whatever
     * interceptors add.
     */
    @ErrorClassified
    @GET("users/token")
    @Headers("VLI-Version: v4", "VLI-Localize: true", "VLI-Prefix: /api/v3/user-service")
    fun getToken(): Observable<Token>

    /**
     * Get auth otp from user profile
     */
    @ErrorClassified
    @GET("/otp/{authId}")
    @Headers("VLI-Version: v4", "VLI-Localize: true", "VLI-Prefix: /api/v3/user-service")
    fun getOtp(@Path("authId") authId: String): Observable<Map<String, String>>

    /**
     * Get auth otp from user profile
     */
    @ErrorClassified
    @GET("/users/auth/otp/{authId}")
    @Headers("VLI-Version: v3", "VLI-Localize: true", "VLI-Prefix: /api/v3/user-service")
    fun getAuthOtp(@Path("authId") authId: String): Observable<Map<String, String>>

    /**
     * Get movie preferences of the user
     */
    @ErrorClassified
    @GET("movies/users/{userId}/preferences")
    @Headers("VLI-Version: v3", "VLI-Localize: true", "VLI-Prefix: /api/v3/user-service")
    fun getMoviePreferences(@Path("userId") userId: String): Observable<CinemaPreference>

    /**
     * Only the nested CinemaPreference.Movies part is sent, and the reply is a CinemaPrefResponse,
     * not the CinemaPreference that getMoviePreferences returns.
     */
    @ErrorClassified
    @Headers("VLI-Version: v3", "VLI-Localize: true", "VLI-Prefix: /api/v3/user-service")
    @PUT("movies/users/{userId}/preferences")
    fun updateMoviePreferences(@Path("userId") userId: String,
                               @Body request: CinemaPreference.Movies): Observable<CinemaPrefResponse>

}
