/*
 * Gives Koin an NpsApi created by the "base"-qualified Retrofit from the same scope, so it shares
 * that instance's base URL and converters; parameters are unused.
 */
package com.alsabex.selfcare.core.di

import api.service.NpsApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.qualifier
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object NpsApiProvider : Function2<Scope, ParametersHolder, NpsApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): NpsApi {
        return scope.get<Retrofit>(qualifier = qualifier("base")).create(
            NpsApi::class.java
        )
    }
}
