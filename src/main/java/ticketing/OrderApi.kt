/*
 * A Retrofit interface for event ticketing: show timings, user details, ticket types, seat offers,
 * the seat map, promo codes, and the create, status, confirm and release steps of an order. Each
 * method sends the same two headers, VLI-Localize false and the VLI-Prefix path. Products are
 * addressed by product id and orders by order id in the path. Each call returns an RxJava type,
 * and the request runs only when that type is subscribed.
 */
package ticketing

import app.booking.ConfirmEventOrderResponse
import app.booking.EventBookOrderRequest
import app.booking.EventBookOrderResponse
import app.booking.EventSeatMap
import app.booking.EventShowTimings
import app.booking.EventTicketPrice
import app.booking.PromoCodeInfo
import app.booking.PromoCodeRequest
import app.booking.ReleaseSeatsRequest
import app.booking.SeatOfferResponse
import app.booking.UserDetails
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface OrderApi {
    /**
     * Every method repeats these same two header values, so changing the prefix means editing each
     * annotation.
     */
    @Headers("VLI-Localize: false", "VLI-Prefix: /api/v3/discover/sistic")
    @GET("event/{event_id}/timings")
    fun getEventTimings(@Path("event_id") eventId: String): Single<EventShowTimings>

    /**
     * Takes no parameters, so the request path is fixed.
     */
    @Headers("VLI-Localize: false", "VLI-Prefix: /api/v3/discover/sistic")
    @GET("user/_details")
    fun getUserDetails(): Single<UserDetails>

    /**
     * priceCatId is sent as a query parameter next to the product id in the path.
     */
    @Headers("VLI-Localize: false", "VLI-Prefix: /api/v3/discover/sistic")
    @GET("products/{product_id}/tickettype")
    fun getTicketTypes(
        @Path("product_id") productId: String, @Query("priceCatId") priceCatId: String
    ): Single<List<EventTicketPrice>>

    /**
     * All five parameters are non-null and required; quantity is sent as a decimal number in the
     * query string.
     */
    @Headers("VLI-Localize: false", "VLI-Prefix: /api/v3/discover/sistic")
    @GET("products/{product_id}/seats/_offer")
    fun getSeatOffer(
        @Path("product_id") productId: String,
        @Query("priceCatId") priceCatId: String,
        @Query("seatSectionId") seatSectionId: String,
        @Query("mode") mode: String,
        @Query("quantity") quantity: Int,
    ): Single<SeatOfferResponse>

    /**
     * Unlike the other calls this one returns Observable instead of Single, so callers handle its result
     * through a different type.
     */
    @Headers("VLI-Localize: false", "VLI-Prefix: /api/v3/discover/sistic")
    @POST("promocode/{promoCode}/validate")
    fun validatePromoCode(
        @Path("promoCode") promoCode: String,
        @Body promoCodeRequest: PromoCodeRequest
    ): Observable<PromoCodeInfo>


    /**
     * The request object is serialized as the POST body by the configured converter.
     */
    @Headers("VLI-Localize: false", "VLI-Prefix: /api/v3/discover/sistic")
    @POST("orders")
    fun createOrder(
        @Body body: EventBookOrderRequest
    ): Single<EventBookOrderResponse>

    /** The order as it stands now, with its payment status. */
    @Headers("VLI-Localize: false", "VLI-Prefix: /api/v3/discover/sistic")
    @GET("orders/{order_id}")
    fun getOrderStatus(
        @Path("order_id") orderId: String
    ): Single<ConfirmEventOrderResponse>

    /**
     * A POST with no body; only the order id in the path identifies what is confirmed.
     */
    @Headers("VLI-Localize: false", "VLI-Prefix: /api/v3/discover/sistic")
    @POST("orders/{order_id}/_confirm")
    fun confirmOrder(
        @Path("order_id") orderId: String
    ): Single<ConfirmEventOrderResponse>


    /**
     * Returns the raw response wrapped in Single, so a caller checks the HTTP status itself rather than
     * reading a parsed body.
     */
    @Headers("VLI-Localize: false", "VLI-Prefix: /api/v3/discover/sistic")
    @POST("products/{product_id}/seats/_release")
    fun releaseSeats(
        @Path("product_id") productId: String,
        @Body body: ReleaseSeatsRequest
    ): Single<Response<ResponseBody>>

    /**
     * Returns Completable with no payload, so only success or failure reaches the caller.
     */
    @Headers("VLI-Localize: false", "VLI-Prefix: /api/v3/discover/sistic")
    @POST("orders/{orderId}/promocode/unclaim")
    fun unclaimPromoCode(@Path("orderId") orderId: String): Completable

    /**
     * Returns the seat map overview for a product, parsed into EventSeatMap.
     */
    @Headers("VLI-Localize: false", "VLI-Prefix: /api/v3/discover/sistic")
    @GET("products/{product_id}/seatmap/overview")
    fun getSeatMapOverview(
        @Path("product_id") productId: String
    ): Single<EventSeatMap>
}
