/*
 * Holds the plan-rates service as a property and defines no methods.
 */
package app.mapping2

import api.service.PlanRatesApi

class PlanRepository(val planApi: PlanRatesApi) {

}
