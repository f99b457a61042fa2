/*
 * Declares three Retrofit endpoints, each returning an Observable and marked @ErrorClassified:
 * creating a secondary SIM order, fetching its pre-hook checkout state and getting the multi-SIM
 * eligibility page.
 */
package app.ralnenor

import app.errors.ErrorClassified
import app.plan.summary.MMSNewOrderRequest
import app.plan.summary.MMSNewOrderResponse
import app.plan.summary.SimSelectionPage
import io.reactivex.Observable
import checkout.CheckoutState
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

interface RalneNorApi {
    /**
     * The order request goes in the body, with the caller's device id in the DeviceId header.
     */
    @ErrorClassified
    @Headers("VLI-Version: v1", "VLI-Localize: true")
    @POST("/oms/secondary_sim/create_secondary_sim_order")
    fun createRalneNorOrder(
        @Body mmsNewOrderRequest: MMSNewOrderRequest,
        @Header("DeviceId") deviceId: String
    ): Observable<MMSNewOrderResponse>

    @ErrorClassified
    @Headers("VLI-Version: v1", "VLI-Localize: true")
    @POST("/oms/secondary_sim/pre_hook_order_data")
    fun getPreHookOrderData(): Observable<CheckoutState>

    /**
     * Unlike the two POSTs, this GET sends no VLI-Version or VLI-Localize header.
     */
    @ErrorClassified
    @GET("/api/v1/quilt/settings/multi-sim-eligibility-data")
    fun getMultiSimEligibilityData(): Observable<SimSelectionPage>
}
