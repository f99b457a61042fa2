/*
 * Provides QuiltPageApi, distinct from the quilt package's QuiltApi, by creating it from the
 * "base"-qualified Retrofit held in the Koin scope; parameters are not used.
 */
package com.alsabex.selfcare.core.di

import app.quilt.api.QuiltPageApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.qualifier
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object QuiltPageApiProvider : Function2<Scope, ParametersHolder, QuiltPageApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): QuiltPageApi {
        return scope.get<Retrofit>(qualifier = qualifier("base")).create(
            QuiltPageApi::class.java
        )
    }
}
