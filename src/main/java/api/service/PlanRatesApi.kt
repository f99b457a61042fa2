/*
 * Declares two calls that return raw responses: one lists supported countries, and the other
 * fetches plan rates for the iso value in its path.
 */
package api.service

import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

interface PlanRatesApi {
    @GET("plan/get/countries/list")
    @Headers("VLI-Version: v4", "VLI-Localize: true")
    fun getSupportedCountries(): Single<Response<ResponseBody>>

    /**
     * The iso value is percent-encoded into the path.
     */
    @GET("plan/rates/{iso}")
    @Headers("VLI-Version: v4", "VLI-Localize: true")
    fun getPlanRates(@Path("iso") iso: String): Single<Response<ResponseBody>>
}
