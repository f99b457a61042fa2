/*
 * Registers Koin definitions for instrumentation. A single Retrofit qualified "instrumentation" is
 * built from the injected builder, the "default" OkHttp client extended with the logging
 * interceptor, and the graph's Gson. A factory creates LogIngestApi from that Retrofit on every
 * request, and another builds InstrumentationData from five injected dependencies.
 */
package com.alsabex.instrumentation.di

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.qualifier.named
import org.koin.dsl.module
import app.provider.InstrumentationData
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import app.telemetry.LogIngestApi

val instrumentationCoreModule = module {

    single<Retrofit>(named("instrumentation")) {

        val okHttpclient: OkHttpClient = get(named("default"))
        get<Retrofit.Builder>()
                .client(
                        okHttpclient.newBuilder()
                                .addInterceptor(get<HttpLoggingInterceptor>())
                                .build())
                .baseUrl("https://beacon.example")
                .addConverterFactory(GsonConverterFactory.create(get()))
                .build()
    }

    factory { get<Retrofit>(named("instrumentation")).create(LogIngestApi::class.java) }

    factory { InstrumentationData(get(), get(), get(), get(), get()) }
}
