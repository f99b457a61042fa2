/*
 * Resolves the "base"-qualified Retrofit from the Koin scope and creates the addon.api AddonApi
 * proxy from it, ignoring any definition parameters passed in.
 */
package com.alsabex.selfcare.core.di

import addon.api.AddonApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.qualifier
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object AddonApiProvider : Function2<Scope, ParametersHolder, AddonApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AddonApi {
        return scope.get<Retrofit>(qualifier = qualifier("base")).create(AddonApi::class.java)
    }
}
