package com.alsabex.selfcare.core.di

import config.ServiceLocator
import session.CredentialsSource
import app.config2.AppConfig
import net.HeaderInterceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.qualifier.named
import org.koin.dsl.module
import app.upload.ZendeskApi
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import app.model3.ContactInfo
import app.model3.ItemInfo
import app.model3.NamedEntity
import app.model3.PlanInfo
import app.support2.ZendeskAppSettings
import app.support2.ZendeskConfigProvider
import app.support2.ZendeskIdentityProvider
import app.support2.ZendeskUserProvider

val zendeskModule = module {
    factory<ContactInfo> { ZendeskAppSettings(get()) }
    factory<ItemInfo> { ZendeskIdentityProvider(get(), get()) }
    factory<NamedEntity> {
        ZendeskUserProvider(
            get(),
            get(),
            get()
        )
    }
    // The component is read from ServiceLocator at each resolution, not from Koin.
    factory<PlanInfo> { ZendeskConfigProvider(ServiceLocator.get(CredentialsSource::class.java)) }

    // Built once per container and shared, so every ZendeskApi factory call reuses this client and
    // its interceptors.
    single(named("zendesk_web")) {
        // Header interceptor runs before logging, so logged requests include the added headers.
        val client = OkHttpClient().newBuilder()
            .addInterceptor(get<HeaderInterceptor>())
            .addInterceptor(get<HttpLoggingInterceptor>())
            .build()


        // The shared Retrofit.Builder is reused; client, base URL and converter set here apply to
        // this instance. Every call names its full URL; where the help centre's hidden address
        // decodes empty, the app's own base URL stands as the builder's base.
        get<Retrofit.Builder>().client(client)
            .baseUrl(get<AppConfig>().zenAcctUri.ifEmpty { get<AppConfig>().baseUrl })
            .addConverterFactory(GsonConverterFactory.create(get()))
            .build()
    }

    factory {
        val name = "zendesk_web"
        // The qualifier must match the single above, or Koin finds no Retrofit definition.
        get<Retrofit>(named(name)).create(
            ZendeskApi::class.java
        )
    }


}
