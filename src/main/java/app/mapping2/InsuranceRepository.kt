package app.mapping2

import api.service.InsuranceApi
import insurance.InsurancePoliciesModel
import io.reactivex.Single

/**
 * Holds the insurance API. No methods are defined.
 */
class InsuranceRepository(@JvmField val insuranceApi: InsuranceApi) {

    /** The policy offered with the product (the first the API lists); fails when there is none. */
    fun fetchInsurancePolicyData(productId: String): Single<InsurancePoliciesModel.PolicyData.Policy> =
        insuranceApi.getPolicyInsurances(productId).map {
            it.data?.policies?.firstOrNull() ?: throw NoSuchElementException("no policy for product $productId")
        }

}
