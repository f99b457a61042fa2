/*
 * Creates SettingsApi on the Retrofit qualified "dashboard", the same qualifier
 * PlanRatesApiProvider uses, rather than "base".
 */
package com.alsabex.selfcare.core.di

import api.service.SettingsApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object SettingsApiProvider : Function2<Scope, ParametersHolder, SettingsApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SettingsApi =
        scope.get<Retrofit>(named("dashboard")).create(SettingsApi::class.java)
}
