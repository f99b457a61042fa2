/*
 * Declares the Retrofit endpoints for the insurance home screen, the cancellation details and the
 * cancellation request, each returning a one-shot RxJava Single. All three send the same version
 * and localisation headers.
 */
package app.insurance2

import app.errors.ErrorClassified
import app.insurance.CancelInsuranceResponse
import app.insurance.CancelOrderDetailsResponse
import app.insurance.InsuranceHomeResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.PUT

interface InsuranceApi {

    @GET("insurance/home")
    @Headers("VLI-Version: v1", "VLI-Localize: true")
    fun getInsuranceHome(): Single<InsuranceHomeResponse>

    @GET("insurance/cancel/")
    @Headers("VLI-Version: v1", "VLI-Localize: true")
    fun getInsuranceCancellation(): Single<CancelOrderDetailsResponse>

    /**
     * This is the only call here that changes server state, so it alone uses PUT and carries
     * ErrorClassified.
     */
    @ErrorClassified
    @Headers("VLI-Version: v1", "VLI-Localize: true")
    @PUT("insurance/cancel/")
    fun cancelInsurance(): Single<CancelInsuranceResponse>
}
