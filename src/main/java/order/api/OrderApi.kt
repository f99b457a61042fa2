/*
 * Retrofit endpoints for family usage, product variants, order eligibility, pre-hook order data
 * and order creation, each returning a one-shot RxJava Single of the parsed body. The three order
 * calls send the same version and localize headers and carry the ErrorClassified marker.
 */
package order.api

import app.errors.ErrorClassified
import app.sim.model.EligibilityCheckRequest
import app.sim.model.EligibilityDataResponse
import app.sim.model.ExistingChildNumberRequest
import app.sim.model.ExistingChildResponse
import app.sim.model.NewOrderRequest
import app.sim.model.NewOrderResponse
import app.sim.model.ProductDetailsResponse
import app.sim.model.ServiceInstance
import checkout.CheckoutState
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface OrderApi {

    @POST("api/1/bss/customer/loadcurrentfamilyusage/details")
    fun loadFamilyUsage(@Body request: ExistingChildNumberRequest): Single<ExistingChildResponse>

    /**
     * Both arguments use the same sku key, so Retrofit adds it twice, as sku=parent&sku=child.
     */
    @GET("v1/api/product_variants")
    fun loadProductVariants(@Query("sku") skuParent: String, @Query("sku") skuChild: String): Single<ProductDetailsResponse>

    @POST("oms/orders/check_eligibility")
    @Headers("VLI-Version: v1", "VLI-Localize: true")
    @ErrorClassified
    fun checkOrderEligibility(@Body request: EligibilityCheckRequest): Single<EligibilityDataResponse>

    /**
     * Here and below, a leading slash makes Retrofit resolve from the host root, dropping any base
     * URL path.
     */
    @POST("/oms/secondary_sim/pre_hook_order_data")
    @Headers("VLI-Version: v1", "VLI-Localize: true")
    @ErrorClassified
    fun preHookOrderData(@Body requestPriveRia: ServiceInstance): Single<CheckoutState>

    @POST("/oms/orders/create_order")
    @Headers("VLI-Version: v1", "VLI-Localize: true")
    @ErrorClassified
    fun createOrder(@Body request: NewOrderRequest): Single<NewOrderResponse>
}
