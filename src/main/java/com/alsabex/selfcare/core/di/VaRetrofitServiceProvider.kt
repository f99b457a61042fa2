/*
 * Creates VaRetrofitService from the Retrofit qualified "base", sharing its client and converters
 * with the other "base" services.
 */
package com.alsabex.selfcare.core.di

import app.rewards3.VaRetrofitService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object VaRetrofitServiceProvider: Function2<Scope, ParametersHolder, VaRetrofitService> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): VaRetrofitService =
        scope.get<Retrofit>(named("base")).create(VaRetrofitService::class.java)
}
