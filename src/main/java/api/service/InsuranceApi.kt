/*
 * Declares Retrofit calls for listing insurance policies and partners, listing products and
 * policies under a policy id, purchasing a product, and creating or cancelling a policy. Every
 * reply is decoded by the converter into its model, so an HTTP error status fails the Single.
 */
package api.service

import boost2.PurchaseBoostResponse
import io.reactivex.Single
import insurance.InsurancePoliciesAndPartnersModel
import insurance.InsurancePoliciesModel
import insurance.InsurancePolicyBaseModel
import insurance.InsurancePolicyProductParams
import insurance.InsuranceProductModel
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

interface InsuranceApi {
    @Headers("VLI-Version: v4", "VLI-Localize: true")
    @GET("insurance/policies")
    fun getInsurancePolicies(): Single<InsurancePoliciesAndPartnersModel>

    /**
     * The argument fills {policyId} even though the parameter is named productId.
     */
    @Headers("VLI-Version: v4", "VLI-Localize: true")
    @GET("insurance/{policyId}/products")
    fun getInsuranceProducts(@Path("policyId") productId: String): Single<InsuranceProductModel>

    @Headers("VLI-Version: v4", "VLI-Localize: true")
    @GET("insurance/{policyId}/policies")
    fun getPolicyInsurances(@Path("policyId") policyId: String): Single<InsurancePoliciesModel>

    @Headers("VLI-Version: v4", "VLI-Localize: true")
    @POST("insurance/{productId}/purchase")
    fun purchaseInsurance(@Path("productId") productId: String, @Body params: InsurancePolicyProductParams): Single<InsurancePolicyBaseModel>


    /**
     * The body is typed Any, so the converter serializes whatever object is passed. These last two
     * calls use version v2 and decode into PurchaseBoostResponse.Result.
     */
    @Headers("VLI-Version: v2", "VLI-Localize: true")
    @POST("insurance/policy")
    fun createInsurancePolicy(@Body params: Any): Single<PurchaseBoostResponse.Result>

    @Headers("VLI-Version: v2", "VLI-Localize: true")
    @POST("insurance/policy/cancel")
    fun cancelInsurancePolicy(@Body params: Any): Single<PurchaseBoostResponse.Result>

}
