/*
 * Builds a Retrofit instance from the scope's Retrofit.Builder, the client registered under
 * "api_client" and the GsonConverterFactory already defined in the scope.
 */
package com.alsabex.selfcare.core.di

import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

internal object ApiRetrofitFactory : Function2<Scope, ParametersHolder, Any?> {

    /**
     * Any parameters passed at injection are ignored.
     */
    override operator fun invoke(scope: Scope, it: ParametersHolder): Any =
        scope.get<Retrofit.Builder>()
            .client(scope.get(named("api_client")))
            .addConverterFactory(scope.get<GsonConverterFactory>())
            .build()
}
