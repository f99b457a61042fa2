/*
 * Builds a Retrofit from the injected Retrofit.Builder, adding the OkHttpClient qualified
 * "redirect_client" and a converter wrapping the injected Gson.
 */
package com.alsabex.selfcare.core.di

import com.google.gson.Gson
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

internal object RedirectRetrofitProvider : Function2<Scope, ParametersHolder, Retrofit> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Retrofit =
        scope.get<Retrofit.Builder>()
            .client(scope.get<OkHttpClient>(named("redirect_client")))
            .addConverterFactory(GsonConverterFactory.create(scope.get<Gson>()))
            .build()
}
