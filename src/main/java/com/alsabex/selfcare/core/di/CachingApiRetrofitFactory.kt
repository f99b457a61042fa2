/*
 * Builds Retrofit on the client named "api_client_with_caching", with a converter created from the
 * scope's Gson instance.
 */
package com.alsabex.selfcare.core.di

import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

internal object CachingApiRetrofitFactory : Function2<Scope, ParametersHolder, Any?> {

    override operator fun invoke(scope: Scope, it: ParametersHolder): Retrofit =
        scope.get<Retrofit.Builder>()
            .client(scope.get(named("api_client_with_caching")))
            .addConverterFactory(GsonConverterFactory.create(scope.get()))
            .build()
}
