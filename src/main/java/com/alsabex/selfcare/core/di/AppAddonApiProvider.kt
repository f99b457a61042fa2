/*
 * Creates the app.addon.api AddonApi, a different type from the addon.api one with the same simple
 * name, from the "base"-qualified Retrofit in the Koin scope.
 */
package com.alsabex.selfcare.core.di

import app.addon.api.AddonApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.qualifier
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object AppAddonApiProvider : Function2<Scope, ParametersHolder, AddonApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AddonApi {
        return scope.get<Retrofit>(qualifier = qualifier("base")).create(AddonApi::class.java)
    }
}
