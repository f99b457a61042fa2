/*
 * Declares the Retrofit endpoints for the secondary SIM flow, each returning an RxJava Observable:
 * loading pre-hook checkout data, creating the order, saving a name on a SECONDARY_SIM schema
 * entry, and fetching widget lists for label cards and the details page. Every call sends a
 * VLI-Version header, and the version varies by endpoint. Some calls also add a VLI-Prefix path
 * prefix or a localization flag.
 */
package app.ralnenor.api

import io.reactivex.Observable

import com.alsabex.selfcare.v2.ralnenor.services.model.RalneNorDetails

import checkout.CheckoutState
import checkout.OrderRequest
import checkout.RalneNorNameData

import app.errors.ErrorClassified

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

import app.widget2.WidgetList

/**
 * [RalneNorApi] defines the secondary sim api endpoints
 */
interface RalneNorApi {

  @ErrorClassified
  @GET("/oms/secondary_sim/pre_hook_order_data")
  @Headers("VLI-Version: v1", "VLI-Localize: true")
  fun getPreHookOrderData(@Query("service_instance_number") sin: String): Observable<CheckoutState>

  /**
   * DeviceId is nullable, and Retrofit leaves out a header whose value is null.
   */
  @ErrorClassified
  @POST("/oms/secondary_sim/create_secondary_sim_order")
  @Headers("VLI-Version: v1", "VLI-Localize: true")
  fun createRalneNorOrder(@Body orderRequest: OrderRequest, @Header("DeviceId") deviceId: String?): Observable<RalneNorDetails>

  @POST("users/extend-schema/SECONDARY_SIM/{sin}")
  @Headers(
    "VLI-Version: v4",
    "VLI-Localize: true",
    "VLI-Prefix: /api/v3/user-service",
    "Content-Type: text/plain"
  )
  /**
   * Declares a text/plain body even though the argument is a RalneNorNameData object, so the
   * converter in use decides how it is written.
   */
  fun updateRalneNorSchemaBySin(@Path("sin") parentSin: String, @Body nameData: RalneNorNameData): Observable<RalneNorNameData>

  /**
   * Unlike the by-sin variant, this is a PUT addressed by user id and record id, declares v3 and
   * leaves Content-Type unchanged.
   */
  @PUT("/users/{userId}/extend-schema/SECONDARY_SIM/{id}")
  @Headers("VLI-Version: v3", "VLI-Localize: true", "VLI-Prefix: /api/v3/user-service")
  fun updateRalneNorSchemaById(@Path("userId") userId: String, @Path("id") id: String, @Body nameData: RalneNorNameData): Observable<RalneNorNameData>

  /**
   * Retrofit drops x-sin when it is null; the two quilt pages below take no parameters at all.
   */
  @GET("quilt/page/multi-sim-label-card")
  @Headers("VLI-Version: v1", "VLI-Prefix: /api")
  fun getMultiSimLabelCard(@Header("x-sin") sin: String?): Observable<WidgetList>

  @GET("quilt/page/secondary-sim-label-card")
  @Headers("VLI-Version: v1", "VLI-Prefix: /api")
  fun getRalneNorLabelCard(): Observable<WidgetList>

  @GET("quilt/page/secondary-sim-details-v2")
  @Headers("VLI-Version: v1", "VLI-Prefix: /api")
  fun getRalneNorDetails(): Observable<WidgetList>

}
