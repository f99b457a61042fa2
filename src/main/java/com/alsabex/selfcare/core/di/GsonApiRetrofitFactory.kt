/*
 * Builds Retrofit on the "api_client" client like ApiRetrofitFactory, but wraps the scope's Gson
 * in a new GsonConverterFactory instead of resolving a shared factory.
 */
package com.alsabex.selfcare.core.di

import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

internal object GsonApiRetrofitFactory : Function2<Scope, ParametersHolder, Any?> {

    override operator fun invoke(scope: Scope, it: ParametersHolder): Retrofit =
        scope.get<Retrofit.Builder>()
            .client(scope.get(named("api_client")))
            .addConverterFactory(GsonConverterFactory.create(scope.get()))
            .build()
}
