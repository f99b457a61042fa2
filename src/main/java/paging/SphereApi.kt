/*
 * Declares the Retrofit endpoints for sphere user data, cards, topups, passports and shop orders,
 * each returning an RxJava Observable of the parsed response. Every method sends a VLI-Version
 * header (v2, v3 or v4) and VLI-Localize, and carries the ErrorClassified marker; code outside
 * this interface reads those. Paths mix leading-slash and relative forms. Under Retrofit a leading
 * slash resolves against the base URL's host root and drops any path on the base URL, while a
 * relative path is appended to that path.
 */
package paging

import app.errors.ErrorClassified
import io.reactivex.Observable
import com.alsabex.selfcare.v2.sphere.service.model.Card
import com.alsabex.selfcare.v2.sphere.service.model.Passport
import com.alsabex.selfcare.v2.sphere.service.model.SphereOrder
import com.alsabex.selfcare.v2.sphere.service.model.Topup
import com.alsabex.selfcare.v2.sphere.service.model.Transaction
import com.alsabex.selfcare.v2.sphere.service.model.User
import app.model2.ActionRequest
import app.model2.CountryCatalog
import app.model2.SphereHomeResponse
import app.model2.PassportActivateRequest
import app.model2.PreferenceUpdate
import app.model2.ProductFeatures
import app.model2.SpherePreference
import app.model2.ShopCountry
import app.model2.SphereCheckOut
import app.model2.SphereCheckOutRequest
import app.model2.SphereOrderConfirmation
import app.model2.SpherePreHook
import app.passport.PassportActivateResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface SphereApi {
    /**
     * Unlike most endpoints here, the home call asks for version v4.
     */
    @GET("/sphere/users/{userId}/home")
    @Headers("VLI-Version: v4", "VLI-Localize: true")
    @ErrorClassified
    fun getHome(
        @Path("userId") userId: String
    ): Observable<SphereHomeResponse>

    /**
     * Relative path with version v3; the request body is serialised as JSON by the configured
     * converter.
     */
    @PUT("sphere/users/{userId}/passports/{passportId}/activate")
    @Headers("VLI-Version: v3", "VLI-Localize: true")
    @ErrorClassified
    fun activatePassport(
        @Path("userId") userId: String,
        @Path("passportId") passportId: String,
        @Body request: PassportActivateRequest
    ): Observable<PassportActivateResponse>

    @GET("/sphere/users/{userId}/cards/{cardId}/cvv")
    @Headers("VLI-Version: v2", "VLI-Localize: true")
    @ErrorClassified
    fun getCardCvv(
        @Path("userId") userId: String,
        @Path("cardId") cardId: String
    ): Observable<Card.Cvv>

    @POST("/sphere/users/{userId}/cards/{cardId}/pin")
    @Headers("VLI-Version: v2", "VLI-Localize: true")
    @ErrorClassified
    fun setCardPin(
        @Path("userId") userId: String,
        @Path("cardId") cardId: String,
        @Body body: Card.PinRequest
    ): Observable<Card>

    /**
     * The only parameterless call here; the country list is global, not per user, unlike
     * getUserCountries below.
     */
    @GET("shop/countries")
    @Headers("VLI-Version: v2", "VLI-Localize: true")
    @ErrorClassified
    fun getCountries(): Observable<List<ShopCountry>>

    @GET("/sphere/users/{userId}/countries")
    @Headers("VLI-Version: v2", "VLI-Localize: true")
    @ErrorClassified
    fun getUserCountries(@Path("userId") userId: String): Observable<CountryCatalog>

    @PUT("/sphere/users/{userId}/cards/activate")
    @Headers("VLI-Version: v2", "VLI-Localize: true")
    @ErrorClassified
    fun activateCard(
        @Path("userId") userId: String,
        @Body body: Card.ActivateRequest
    ): Observable<Card>

    @POST("sphere/users/{userId}/topups")
    @Headers("VLI-Version: v2", "VLI-Localize: true")
    @ErrorClassified
    fun createTopup(
        @Path("userId") userId: String,
        @Body topup: Topup
    ): Observable<Topup>

    @GET("sphere/users/{userId}/topups/{topupId}")
    @Headers("VLI-Version: v2", "VLI-Localize: true")
    @ErrorClassified
    fun getTopup(
        @Path("userId") userId: String,
        @Path("topupId") topupId: String
    ): Observable<Topup>

    @POST("shop/orders")
    @Headers("VLI-Version: v2", "VLI-Localize: true")
    @ErrorClassified
    fun createOrder(
        @Body sphereOrder: SphereOrder
    ): Observable<SphereOrderConfirmation>

    /**
     * Returns the whole SphereOrder, not just a status field, even though the path ends in status.
     */
    @GET("shop/orders/{orderId}/status")
    @Headers("VLI-Version: v2", "VLI-Localize: true")
    @ErrorClassified
    fun getOrderStatus(
        @Path("orderId") orderId: String
    ): Observable<SphereOrder>

    /**
     * The response is parsed as a flat map of string keys to string values.
     */
    @POST("sphere/users/{userId}/action")
    @Headers("VLI-Version: v2", "VLI-Localize: true")
    @ErrorClassified
    fun performUserAction(
        @Path("userId") userId: String,
        @Body actionRequest: ActionRequest
    ): Observable<Map<String, String>>

    /**
     * Retrofit omits a query parameter whose value is null, so passing null for deliverySlotsNeed
     * drops delivery_slots_needed from the URL; true or false is sent as that text.
     */
    @GET("shop/orders/prehook")
    @Headers("VLI-Version: v2", "VLI-Localize: true")
    @ErrorClassified
    fun checkOrderPrehook(
        @Query("order_ref") orderRef: String,
        @Query("delivery_slots_needed") deliverySlotsNeed: Boolean?
    ): Observable<SpherePreHook>

    @PUT("shop/orders/{orderId}/update")
    @Headers("VLI-Version: v2", "VLI-Localize: true")
    @ErrorClassified
    fun updateOrder(
        @Path("orderId") orderId: String,
        @Body sphereOrder: SphereOrder
    ): Observable<SphereOrderConfirmation>

    /**
     * Although typed as nullable, a null userId makes Retrofit throw IllegalArgumentException when
     * it builds the request, so callers must pass a value.
     */
    @GET("sphere/users/{userId}")
    @Headers("VLI-Version: v3", "VLI-Localize: true")
    @ErrorClassified
    fun fetchUser(
        @Path("userId") userId: String?
    ): Observable<User>

    @GET("sphere/users/{userId}/passports/latest")
    @Headers("VLI-Version: v3", "VLI-Localize: true")
    @ErrorClassified
    fun getLatestPassport(
        @Path("userId") userId: String
    ): Observable<Passport>

    /**
     * A null productIds omits the id query, so the request carries only the user path.
     */
    @GET("sphere/users/{userId}/products")
    @Headers("VLI-Version: v4", "VLI-Localize: true")
    @ErrorClassified
    fun getProducts(
        @Path("userId") userId: String,
        @Query("id") productIds: String?
    ): Observable<ProductFeatures>

    /**
     * The placeholder is named id here, and the Path annotation must match that name, not userId.
     */
    @PUT("/sphere/users/{id}/preferences")
    @Headers("VLI-Version: v2", "VLI-Localize: true")
    @ErrorClassified
    fun updateUserPreferences(
        @Path("id") userId: String,
        @Body userPrefs: PreferenceUpdate
    ): Observable<SpherePreference>

    /**
     * Each map entry becomes one query parameter. The response's items may arrive under the
     * transactions key, which PagedResponse accepts as an alternate name.
     */
    @GET("/sphere/users/{userId}/transactions")
    @Headers("VLI-Version: v2", "VLI-Localize: true")
    @ErrorClassified
    fun getTransactions(
        @Path("userId") userId: String,
        @QueryMap options: @JvmSuppressWildcards Map<String, String>
    ): Observable<PagedResponse<Transaction>>

    /**
     * The status string becomes the final path segment, so the action is chosen by the value
     * passed; Retrofit URL-encodes it by default.
     */
    @PUT("/sphere/users/{userId}/cards/{cardId}/{status}")
    @Headers("VLI-Version: v2", "VLI-Localize: true")
    @ErrorClassified
    fun setCardStatus(
        @Path("userId") userId: String,
        @Path("cardId") cardId: String,
        @Path("status") status: String
    ): Observable<Card>

    /**
     * The list is sent as a JSON array body, so an empty list still sends an empty array.
     */
    @POST("shop/checkout")
    @Headers("VLI-Version: v2", "VLI-Localize: true")
    @ErrorClassified
    fun checkout(
        @Body list: List<SphereCheckOutRequest>
    ): Observable<SphereCheckOut>
}
