/*
 * Creates TelcoProfileApi on the Retrofit qualified "base"; only this qualifier decides which base
 * URL and client its calls get.
 */
package com.alsabex.selfcare.core.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import service.TelcoProfileApi

internal object TelcoProfileApiProvider : Function2<Scope, ParametersHolder, TelcoProfileApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TelcoProfileApi =
        scope.get<Retrofit>(named("base")).create(TelcoProfileApi::class.java)
}
