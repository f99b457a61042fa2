package app.mapping2

import api.service.InsuranceApi

/**
 * Holds the insurance API. No methods are defined.
 */
class InsuranceRepository(@JvmField val insuranceApi: InsuranceApi) {

}
