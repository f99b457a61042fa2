/*
 * Creates OtherApi through the Retrofit instance registered under the "base" qualifier in the Koin
 * scope, without reading any of the parameters passed.
 */
package com.alsabex.selfcare.core.di

import api.other.OtherApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.qualifier
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object OtherApiProvider : Function2<Scope, ParametersHolder, OtherApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): OtherApi {
        return scope.get<Retrofit>(qualifier = qualifier("base")).create(OtherApi::class.java)
    }
}
