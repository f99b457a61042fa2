package com.alsabex.selfcare.core.di

import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * Retrofit on "api_client" that holds both Gson and scalar converters.
 */
internal object ScalarsApiRetrofitFactory : Function2<Scope, ParametersHolder, Any?> {

    /**
     * Retrofit asks converters in the order they were added, so the scalars converter is
     * consulted first for strings and primitives, and Gson takes every other type.
     */
    override operator fun invoke(scope: Scope, it: ParametersHolder): Any =
        scope.get<Retrofit.Builder>()
            .client(scope.get(named("api_client")))
            .addConverterFactory(scope.get<ScalarsConverterFactory>())
            .addConverterFactory(scope.get<GsonConverterFactory>())
            .build()
}
