/*
 * Registers the app's HTTP stack in a Koin module: interceptors, authenticators, a certificate
 * pinner, a disk cache and several named OkHttpClient instances. A "default" client holds the
 * shared timeouts and request interceptors. Four named clients are derived from it through
 * newBuilder, and each adds its own interceptors and authenticator. Items declared with factory
 * are rebuilt on every get, while single items are built once, on first resolution, and then
 * shared. Certificate pinning applies only when the configured base URL equals the production URI.
 */
package com.alsabex.selfcare.core.di

import android.os.Build
import app.network2.CommonParamsInterceptor
import app.network2.ForbiddenResponseInterceptor
import app.network2.SignedRequestInterceptor
import app.network2.TokenRefreshAuthenticator
import guestlogin.GuestLoginHandler
import mainthread.MainThreadTaskHost
import contextholder.ContextHolder
import com.chuckerteam.chucker.api.RetentionManager
import com.alsabex.modules.login.api.service.VersionLocaleInterceptor
import com.alsabex.selfcare.data.local.application.AppVersionProviderImpl
import version.VersionProvider
import config.ServiceLocator
import config.AbContextProvider
import app.config2.AppConfig
import app.login.network.DeviceIdInterceptor
import preferences.SharedPrefBinding
import settings.flags.ChuckerFlags
import app.settings.FeatureFlags
import app.settings.FeatureFlagsHandler
import app.settings.PrefStore
import net.HeaderInterceptor
import inspector.InspectorInterceptor
import app.network.BaseUrlInterceptor
import app.network.ErrorResponseInterceptor
import app.network.TokenRefreshAuthenticator as LegacyTokenAuthenticator
import app.network.OfflineCacheInterceptor
import app.network.TokenRefreshInterceptor
import app.network.UserServiceHeaderInterceptor
import java.io.File
import java.lang.reflect.Proxy
import java.security.KeyStore
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import network.auth.LoginApi
import network.auth.MockUserInterceptor
import network.auth.RequestHeaderInterceptor
import okhttp3.Cache
import okhttp3.CertificatePinner
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import app.redirect.auth.RedirectAuthenticator
import session.SessionStore

val networkModule = module {

    // ===== SSL Pinning & Trust =====
    factory<CertificatePinner> {
        // In OkHttp a pattern like "*.host" matches exactly one subdomain label and not the bare
        // host, so the bare domains are pinned again separately below. A handshake to a matching
        // host fails unless the certificate chain contains one of that host's listed pins.
        CertificatePinner.Builder()
            .add(
                "*.telco-one.example",
                "sha256/NLFzqTrUshXxM/pTu2jZgM+xQA1LQQDXK9Yq/Tx/E8w=",
                "sha256/amMeV6gb9QNx0Zf7FtJ19Wa/t2B7KpCF/1n2Js3UuSU",
                "sha256/Y9mvm0exBk1JoQ57f9Vm28jKo5lFm/woKcVxrYxu80o=",
                "sha256/K87oWBWM9UZfyddvDfoxL+8lpNyoUB2ptGtn0fv6G2Q="
            )
            .add(
                "*.telco-two.example",
                "sha256/d5X2WSdQM32sysoXEW09rO9XEInkYpK7EY9UPrKWtqY=",
                "sha256/amMeV6gb9QNx0Zf7FtJ19Wa/t2B7KpCF/1n2Js3UuSU=",
                "sha256/K87oWBWM9UZfyddvDfoxL+8lpNyoUB2ptGtn0fv6G2Q=",
                "sha256/Y9mvm0exBk1JoQ57f9Vm28jKo5lFm/woKcVxrYxu80o="
            )
            .add(
                "*.telco-three.example",
                "sha256/VovMGzyZ3tqDgrnhAChFN3NU82EOEjaWOxaU2vcXh2U=",
                "sha256/amMeV6gb9QNx0Zf7FtJ19Wa/t2B7KpCF/1n2Js3UuSU=",
                "sha256/Y9mvm0exBk1JoQ57f9Vm28jKo5lFm/woKcVxrYxu80o=",
                "sha256/K87oWBWM9UZfyddvDfoxL+8lpNyoUB2ptGtn0fv6G2Q="
            )
            .add(
                "*.telco-four.example",
                "sha256/KbzVfv52tcPwr9w/PoJ6WdbJ8cJ5U9Hu2lFgbyrHD+0=",
                "sha256/hETpgVvaLC0bvcGG3t0cuqiHvr4XyP2MTwCiqhgRWwU=",
                "sha256/Y9mvm0exBk1JoQ57f9Vm28jKo5lFm/woKcVxrYxu80o="
            )
            .add("telco-one.example", "sha256/Y9mvm0exBk1JoQ57f9Vm28jKo5lFm/woKcVxrYxu80o=")
            .add("telco-two.example", "sha256/Y9mvm0exBk1JoQ57f9Vm28jKo5lFm/woKcVxrYxu80o=")
            .add("telco-three.example", "sha256/Y9mvm0exBk1JoQ57f9Vm28jKo5lFm/woKcVxrYxu80o=")
            .add("telco-four.example", "sha256/Y9mvm0exBk1JoQ57f9Vm28jKo5lFm/woKcVxrYxu80o=")
            .build()
    }

    // Also bound as a plain TrustManager
    factory<X509TrustManager> { platformTrustManager() } bind TrustManager::class

    // ===== User-Agent =====
    single<String>(named("User-Agent")) {
        "selfcare/6.72.0-ID Android/${Build.VERSION.RELEASE} ${Build.MODEL}/${Locale.getDefault()}"
    }

    // ===== Generic Interceptors =====
    factory { CommonParamsInterceptor(get(named("User-Agent")), get()) }
    // Both interceptors receive the same User-Agent single, which is built once. The Android
    // release, device model and default locale in it are the values at first resolution, so a
    // later locale change is not reflected.
    factory { SignedRequestInterceptor(get(named("User-Agent")), get()) }
    factory { VersionLocaleInterceptor("id", get()) }
    // A new AppVersionProviderImpl is created for each resolution of VersionProvider.
    factory<VersionProvider> { AppVersionProviderImpl(androidContext()) }
    factory { DeviceIdInterceptor(get()) }
    // The header source is looked up from ServiceLocator each time this factory runs.
    factory { RequestHeaderInterceptor(ServiceLocator.get(AbContextProvider::class.java)) }
    factory { BaseUrlInterceptor(get()) }
    factory { MockUserInterceptor(get<SessionStore>(), false) }
    factory { InspectorInterceptor() }
    factory {
        // These casts throw ClassCastException if the Application does not implement GuestLoginHandler
        // and MainThreadTaskHost.
        ForbiddenResponseInterceptor(
            androidApplication() as GuestLoginHandler,
            get(),
            androidApplication() as MainThreadTaskHost
        )
    }

    // At Level.NONE this logging interceptor writes nothing. It is still added to every derived
    // client.
    factory { HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.NONE } }

    // As a single, the flags proxy and HeaderInterceptor are built once. This block reads
    // ContextHolder.context for the class loader and PrefStore, and androidContext() for the
    // interceptor.
    single {
        // getAnnotation returns null when the annotation is absent, and the require below turns
        // that into an exception.
        val category = ChuckerFlags::class.java.getAnnotation(SharedPrefBinding::class.java)
        // Throws IllegalArgumentException on first resolution if ChuckerFlags is not an interface
        // or has no @SharedPrefBinding annotation.
        require(ChuckerFlags::class.java.isInterface && category != null) {
            "Class ${ChuckerFlags::class.java} is not an interface or lacks @Category annotation"
        }
        // Calls on the ChuckerFlags interface are routed to FeatureFlagsHandler, backed by a
        // PrefStore for the annotation's category.
        val chuckerFlags = Proxy.newProxyInstance(
            ContextHolder.context.classLoader,
            arrayOf(ChuckerFlags::class.java),
            FeatureFlagsHandler(PrefStore(ContextHolder.context, category), ChuckerFlags::class.java.simpleName)
        ) as ChuckerFlags
        // The flag and retention period are read, but the interceptor is built with its defaults
        val collectorContext = androidContext()
        val collectorEnabled = chuckerFlags.httpNotifications
        val retentionPeriod = RetentionManager.Period.ONE_HOUR
        HeaderInterceptor(androidContext(), null, null, null, null, 0)
    }

    // This interceptor is added only to the caching client, which is also the only client given a
    // Cache.
    factory { OfflineCacheInterceptor(androidContext()) }
    factory { UserServiceHeaderInterceptor() }
    factory { ErrorResponseInterceptor() }
    // Declared with factory, so each client that adds it gets its own instance.
    factory { TokenRefreshInterceptor() }

    // ===== Authenticators =====
    single {
        // LoginApi is wrapped in lazy so it is resolved only when the authenticator first uses it,
        // not when this single is built.
        TokenRefreshAuthenticator(
            androidApplication() as MainThreadTaskHost,
            get(),
            lazy { get<LoginApi>() },
            get()
        )
    }

    // Same wiring as above, under the aliased class. The caching and legacy clients share this one
    // instance.
    single {
        LegacyTokenAuthenticator(
            androidApplication() as MainThreadTaskHost,
            get(),
            lazy { get<LoginApi>() },
            get()
        )
    }

    // Used only by redirect_client.
    single {
        RedirectAuthenticator()
    }

    // ===== Default OkHttp =====
    single<OkHttpClient>(named("default")) {
        // The client is a single, so AppConfig is read once and the pinning decision below is
        // fixed for the client's lifetime.
        val config = get<AppConfig>()
        // Reads may wait 45 s but connects give up after 5 s. Application interceptors run in the
        // order they are added, so the version/locale interceptor sees each request first.
        OkHttpClient.Builder()
            .readTimeout(45, TimeUnit.SECONDS)
            .connectTimeout(5, TimeUnit.SECONDS)
            .addInterceptor(get<VersionLocaleInterceptor>())
            .addInterceptor(get<RequestHeaderInterceptor>())
            .addInterceptor(get<DeviceIdInterceptor>())
            .addInterceptor(get<ForbiddenResponseInterceptor>())
            .apply {
                addInterceptor(get<MockUserInterceptor>())
                // The flag is checked once, when the default client is built. Changing it later
                // does not add or remove the interceptor from this client or from any client
                // derived from it.
                if (FeatureFlags.FeatureFlagsFactory.createFlags().isUserServiceHeaderEnabled()) {
                    addInterceptor(get<UserServiceHeaderInterceptor>())
                }
                // The match ignores case, so a base URL that differs from prodUri only in letter
                // case still gets pinning. Any other base URL, such as a test server, gets no
                // pinner, and the derived clients inherit whichever choice was made here.
                if (config.baseUrl.equals(config.prodUri, ignoreCase = true)) {
                    certificatePinner(get())
                }
            }
            .addInterceptor(get<InspectorInterceptor>())
            .build()
    }

    // ===== api_client =====
    single<OkHttpClient>(named("api_client")) {
        // newBuilder copies the default client's settings and interceptor list, so the
        // interceptors added here run after the default ones. OkHttp consults the authenticator
        // when a response comes back 401.
        get<OkHttpClient>(named("default")).newBuilder()
            .addInterceptor(get<CommonParamsInterceptor>())
            .addInterceptor(get<HttpLoggingInterceptor>())
            .authenticator(get<TokenRefreshAuthenticator>())
            .addInterceptor(get<TokenRefreshInterceptor>())
            .build()
    }

    // Differs from api_client only in its authenticator and in having no TokenRefreshInterceptor.
    single<OkHttpClient>(named("redirect_client")) {
        get<OkHttpClient>(named("default")).newBuilder()
            .addInterceptor(get<CommonParamsInterceptor>())
            .addInterceptor(get<HttpLoggingInterceptor>())
            .authenticator(get<RedirectAuthenticator>())
            .build()
    }

    // ===== api_client_with_caching =====
    single<OkHttpClient>(named("api_client_with_caching")) {
        // The signing interceptor runs before the offline-cache interceptor. Responses can be
        // stored in the shared 10 MiB Cache.
        get<OkHttpClient>(named("default")).newBuilder()
            .addInterceptor(get<SignedRequestInterceptor>())
            .addInterceptor(get<OfflineCacheInterceptor>())
            .addInterceptor(get<HttpLoggingInterceptor>())
            .authenticator(get<LegacyTokenAuthenticator>())
            .cache(get<Cache>())
            .build()
    }

    // ===== legacy_client =====
    single<OkHttpClient>(named("legacy_client")) {
        // Like api_client but signed, with ErrorResponseInterceptor placed before logging, and
        // using the aliased token authenticator.
        get<OkHttpClient>(named("default")).newBuilder()
            .addInterceptor(get<SignedRequestInterceptor>())
            .addInterceptor(get<ErrorResponseInterceptor>())
            .addInterceptor(get<HttpLoggingInterceptor>())
            .authenticator(get<LegacyTokenAuthenticator>())
            .addInterceptor(get<TokenRefreshInterceptor>())
            .build()
    }

    // ===== Cache =====
    single {
        // The cache is a single because OkHttp expects only one Cache instance per directory.
        val cacheDir: File = androidContext().cacheDir
        // 10 * 1024 * 1024 = 10,485,760 bytes is the maximum size, and OkHttp evicts the oldest
        // entries beyond it.
        Cache(cacheDir, 10 * 1024 * 1024L)
    }
}

/**
 * Passing a null KeyStore initialises the factory with the platform's default trust anchors.
 * first() throws NoSuchElementException if no X509TrustManager is returned.
 */
private fun platformTrustManager(): X509TrustManager {
    val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
    trustManagerFactory.init(null as KeyStore?)
    return trustManagerFactory.trustManagers.filterIsInstance<X509TrustManager>().first()
}
