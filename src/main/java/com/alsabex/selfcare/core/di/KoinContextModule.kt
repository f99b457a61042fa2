/*
 * Registers the app's preference stores, session holders and configuration objects as Koin
 * singletons, most of them built from the Android context. Declaration order within the module
 * does not matter: each `get()` resolves its dependency by type when the instance is built.
 * Because the module is created at start, every entry is instantiated eagerly when Koin starts, so
 * a missing dependency surfaces at launch.
 */
package com.alsabex.selfcare.core.di

import app.analytics4.AppConfigProvider
import analytics.PushPreferences
import appversion.AppVersionProvider
import com.alsabex.selfcare.SessionProvider
import com.alsabex.selfcare.data.local.application.AppVersionProviderImpl
import app.config2.AppConfig
import app.login.LoginDataProvider
import app.network.diagnosis.DeviceNetworkInfo
import app.network.diagnosis.RalreTorSource
import onboarding.OnboardingPreferences
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.bind
import org.koin.dsl.module
import app.payment.prefs.NotificationPreferences
import app.payment.prefs.PaymentPrefs
import app.payment.prefs.SecurityDetails
import app.payment.prefs.SupportDetails
import app.payment.prefs.TxnIdStore
import app.payment.prefs.UserGuide
import app.prefs.AccountRepository
import app.prefs.AppConfig as AppPreferences
import app.prefs.CleverTapPreferences
import app.prefs.CredentialsAccessor
import app.prefs.CredentialsPreferencesAdapter
import app.prefs.GuestPreferences
import app.prefs.LoginAttemptStore
import app.prefs.SecurePreferences
import app.prefs.UserPreferences
import app.prefs3.ServerSettings
import session.AuthToken
import session.SessionStore
import analytics.AppConfig as AppConfigSource
import account.AccountInfo
import app.analytics4.PushRegistrationStore
import session.SessionIdProvider
import app.sphere2.SpherePrefsStore
import app.sphere2.SpherePrefsStoreImpl
import app.whatsnew.WhatsNewPreferences
import config.InAppConfig

/**
 * With `createdAtStart = true`, Koin builds every single below as soon as the module loads, rather
 * than on first injection.
 */
val contextModule = module(createdAtStart = true) {
    single<AppVersionProvider> { AppVersionProviderImpl(androidContext()) }
    // `bind` exposes this same SessionProvider instance under the SessionIdProvider type as well,
    // so both lookups share one object.
    single { SessionProvider() } bind SessionIdProvider::class
    single<AppConfigSource> { AppConfigProvider(androidContext(), get()) }
    // The three stores requested here are declared further down, which works because Koin resolves
    // them lazily by type at construction time.
    single<PushPreferences> {
        PushRegistrationStore(
            get<CleverTapPreferences>(),
            get<NotificationPreferences>(),
            get<UserPreferences>()
        )
    }

    single { ServerSettings(androidContext()) }
    // The base URL is read once when this singleton is created, with empty strings used when the
    // keys are unset, so later changes to ServerSettings do not reach this AppConfig instance.
    single {
        val appSettings = get<ServerSettings>()
        val config = AppConfig()
        config.setBaseUrl(
            appSettings.preferences.getString("setting_server_subdomain", ""),
            appSettings.preferences.getString("setting_server_url", "")
        )
        config
    }
    single { AppPreferences(androidContext()) }
    single<SessionStore> { CredentialsPreferencesAdapter(get()) }
    single<RalreTorSource> { DeviceNetworkInfo(androidContext()) }
    single<AccountInfo> { AccountRepository(get(), get(), get())}
    single { NotificationPreferences(androidContext()) }
    // Code that asks for CredentialsAccessor receives this same UserPreferences instance.
    single { UserPreferences(androidContext()) } bind CredentialsAccessor::class
    // The GuestPreferences instance also serves every request for LoginAttemptStore.
    single { GuestPreferences(androidContext()) } bind LoginAttemptStore::class
    single { prefs.DiscoverPrefs(androidContext()) }
    single<SpherePrefsStore> { SpherePrefsStoreImpl(get()) }
    single { UserGuide(androidContext()) }
    single { OnboardingPreferences(androidContext()) }
    single<AuthToken> { LoginDataProvider(androidContext(), get()) }
    single { WhatsNewPreferences(androidContext()) }
    single { SecurityDetails(androidContext()) }
    single { SupportDetails(androidContext()) }
    single { CleverTapPreferences(androidContext()) }
    single<TxnIdStore> { PaymentPrefs(androidContext()) }
    single { SecurePreferences(androidContext()) }
    single { InAppConfig() }
}
