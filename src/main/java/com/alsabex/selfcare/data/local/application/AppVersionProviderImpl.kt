/*
 * Supplies the app version name for two version interfaces: getAppVersion cuts a fixed version
 * string at its hyphens and keeps the first piece, and version returns the same value.
 */
package com.alsabex.selfcare.data.local.application

import android.content.Context
import version.VersionProvider
import preferences.SharedPrefBinding
import appversion.AppVersionProvider
import app.settings.FeatureFlags
import app.settings.PrefStore

class AppVersionProviderImpl(private val context: Context) : AppVersionProvider, VersionProvider {

    private val featureFlagDataStore = lazy {
        PrefStore(context, FeatureFlags::class.java.getAnnotation(SharedPrefBinding::class.java))
    } // initialize lazily

    override fun getAppVersion(): String {
        // Splitting "6.72.0-ID" on "-" gives ["6.72.0", "ID"], so index 0 returns "6.72.0".
        val app_version = Regex("-").split("6.72.0-ID", 0)
        return app_version[0]
    }

    // The X-App-Version header carries the same version name.
    override fun version(): String = getAppVersion()
}
