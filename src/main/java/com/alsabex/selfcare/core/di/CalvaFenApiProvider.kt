package com.alsabex.selfcare.core.di

import api.service.CalvaFenApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * CalvaFenApi is created on the Retrofit qualified "base" and shares its client.
 */
internal object CalvaFenApiProvider : Function2<Scope, ParametersHolder, CalvaFenApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CalvaFenApi =
            scope.get<Retrofit>(named("base")).create(CalvaFenApi::class.java)
}
