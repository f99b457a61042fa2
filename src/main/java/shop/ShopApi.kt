/*
 * Retrofit declarations for shop and promotion endpoints. Each method maps to one HTTP call, takes
 * its body or path segment from its parameters, and parses the reply into the named type. Orders,
 * payment status and product lookups return Observables, while banner opt-in and promotion claims
 * return Singles. Every call sends a VLI-Version header, and all but getProductVariant also send
 * VLI-Localize: true.
 */
package shop

import app.errors.ErrorClassified
import app.purchase.BuyEntertainerResponse
import app.purchase.EntertainerPaymentResponse
import app.purchase.EntertainerResponse
import app.purchase.ImsResponse
import app.shop.entertainer.BuyEntertainerRequest
import app.promo3.OptInResponse
import app.promo3.OptInTreasure
import boost2.PurchaseBoostResponse
import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

interface ShopApi {

    @ErrorClassified
    @Headers("VLI-Version: v1", "VLI-Localize: true")
    @POST("shop/orders")
    fun placeOrder(@Body buyEntertainerRequest: BuyEntertainerRequest): Observable<BuyEntertainerResponse>

    /**
     * Posts the same request to the same path as placeOrder. Only the VLI-Version header (v2
     * rather than v1) and the expected response type differ.
     */
    @ErrorClassified
    @Headers("VLI-Version: v2", "VLI-Localize: true")
    @POST("shop/orders")
    fun placeOrderV2(@Body buyEntertainerRequest: BuyEntertainerRequest): Observable<PurchaseBoostResponse.Result>

    /**
     * The order reference fills the {order_ref} segment, so "abc" requests
     * shop/orders/abc/payment_status.
     */
    @ErrorClassified
    @GET("shop/orders/{order_ref}/payment_status")
    @Headers("VLI-Version: v1", "VLI-Localize: true")
    fun getPaymentStatus(@Path("order_ref") orderReference: String): Observable<EntertainerPaymentResponse>

    @GET("shop/catalogs/products/{code}")
    @Headers("VLI-Version: v1", "VLI-Localize: true")
    fun getProduct(@Path("code") code: String): Observable<EntertainerResponse>

    @ErrorClassified
    @GET("raas/components/banner/opt-in")
    @Headers("VLI-Version: v4", "VLI-Localize: true")
    fun getBannerOptIn(): Single<OptInTreasure>

    @Headers("VLI-Version: v1", "VLI-Localize: true")
    @POST("shop/order_with_billing")
    fun placeOrderWithBilling(@Body buyEntertainerRequest: BuyEntertainerRequest): Observable<BuyEntertainerResponse>

    /**
     * Sends no body: the promotion is identified only by the promotion_id path segment.
     */
    @ErrorClassified
    @Headers("VLI-Version: v4", "VLI-Localize: true")
    @POST("raas/actions/claim/system_wide_promotion/{promotion_id}")
    fun claimPromotion(@Path("promotion_id") promotionId: String): Single<OptInResponse>

    @ErrorClassified
    @GET("mobile/product_variants/{code}")
    @Headers("VLI-Version: v1")
    fun getProductVariant(@Path("code") code: String): Observable<ImsResponse>

}
