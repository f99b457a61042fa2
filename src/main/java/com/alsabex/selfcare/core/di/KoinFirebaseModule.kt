/*
 * Registers Koin singletons for remote config: fetch settings, a configured FirebaseRemoteConfig
 * instance, an instrumentation provider and the RemoteConfigs manager. The settings single is
 * resolved by get() inside the config single, which then layers the XML defaults and starts a
 * fetch.
 */
package com.alsabex.selfcare.core.di

import com.alsabex.selfcare.data.local.application.AppInstrumentationRCProvider
import com.alsabex.selfcare.id.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import instrumentation.InstrumentationProvider
import remoteconfig.RemoteConfigManager
import remoteconfig.RemoteConfigs
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import remoteconfig.XmlDefaultsReader
import java.util.HashMap
import java.util.concurrent.TimeUnit

val firebaseModule = module {
    single {
        return@single FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(TimeUnit.HOURS.toSeconds(12))
            .build()
    }
    single {
        val context = androidContext()
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        remoteConfig.setConfigSettingsAsync(get())
        val defaults = XmlDefaultsReader.read(context, R.xml.remote_config_defaults)
        val variantDefaults = XmlDefaultsReader.read(context, R.xml.remote_config_defaults_variant)
        // Variant values override the base defaults
        (defaults as HashMap<String, String>).putAll(variantDefaults)
        remoteConfig.setDefaultsAsync(defaults)
        // The instance is returned before this fetch finishes, so readers see the defaults or
        // previously activated values until activation completes.
        remoteConfig.fetchAndActivate().addOnCompleteListener(FirebaseRemoteConfigListener(this))
        return@single remoteConfig
    }
    single<InstrumentationProvider> {
        return@single AppInstrumentationRCProvider()
    }
    single<RemoteConfigManager> { RemoteConfigs }
}
