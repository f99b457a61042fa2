/*
 * Creates PlanRatesApi on the Retrofit qualified "dashboard", not "base", so its base URL and
 * client come from that instance.
 */
package com.alsabex.selfcare.core.di

import api.service.PlanRatesApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object PlanRatesApiProvider : Function2<Scope, ParametersHolder, PlanRatesApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PlanRatesApi =
        scope.get<Retrofit>(named("dashboard")).create(PlanRatesApi::class.java)
}
