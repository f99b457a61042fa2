/*
 * Provides ZendeskApi through the "base"-qualified Retrofit in the Koin scope, so its requests use
 * that Retrofit's base URL and converters; parameters are unused.
 */
package com.alsabex.selfcare.core.di

import api.service.ZendeskApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.qualifier
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object ZendeskApiProvider : Function2<Scope, ParametersHolder, ZendeskApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ZendeskApi {
        return scope.get<Retrofit>(qualifier = qualifier("base")).create(
            ZendeskApi::class.java
        )
    }
}
