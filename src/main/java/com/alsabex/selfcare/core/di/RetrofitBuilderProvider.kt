/*
 * Assembles an unbuilt Retrofit.Builder with the scope's RxJava2 call adapter, a
 * WrappedResponseConverterFactory and an HTTPS base URL from AppConfig, leaving callers to add a
 * client or converters and build it.
 */
package com.alsabex.selfcare.core.di

import app.config2.AppConfig
import org.koin.core.parameter.ParametersHolder
import okhttp3.HttpUrl
import org.koin.core.scope.Scope
import retrofit.WrappedResponseConverterFactory
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

internal object RetrofitBuilderProvider : Function2<Scope, ParametersHolder, Retrofit.Builder> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Retrofit.Builder {
        return Retrofit.Builder()
            .addCallAdapterFactory(scope.get<RxJava2CallAdapterFactory>())
            .addConverterFactory(WrappedResponseConverterFactory())
            .baseUrl(
                HttpUrl.Builder()
                    .scheme("https")
                    // Strip scheme, slashes and spaces so only the bare host remains
                    .host(
                        scope.get<AppConfig>().baseUrl
                            .replace("https://", "")
                            .replace("http://", "")
                            .replace("/", "")
                            .replace(" ", "")
                    )
                    .port(AppConfig.keyId)
                    .build()
            )
    }
}
