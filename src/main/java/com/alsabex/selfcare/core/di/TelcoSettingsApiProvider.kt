/*
 * Builds TelcoSettingsApi from the "base" Retrofit, unlike SettingsApi, which is created from the
 * "dashboard" one.
 */
package com.alsabex.selfcare.core.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import service.TelcoSettingsApi

internal object TelcoSettingsApiProvider : Function2<Scope, ParametersHolder, TelcoSettingsApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TelcoSettingsApi =
        scope.get<Retrofit>(named("base")).create(TelcoSettingsApi::class.java)
}
