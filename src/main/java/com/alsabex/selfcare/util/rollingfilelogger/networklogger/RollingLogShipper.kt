/*
 * Holds what log shipping needs: the Timber tree, the in-app config that the emitter reads for its
 * license key, and a set of app and device attributes built once.
 */
package com.alsabex.selfcare.util.rollingfilelogger.networklogger

import android.os.Build

import com.google.gson.JsonObject
import com.newrelic.agent.android.instrumentation.Instrumented

import config.InAppConfig

import app.prefs.AppConfig

import timber.log.Timber

@Instrumented
class RollingLogShipper(
    val rollingTree: Timber.Tree,
    private val credPrefs: AppConfig,
    val inAppConfig: InAppConfig
) {
    private val appVersion = "6.72.0-ID"

    private val manufacturer = Build.MANUFACTURER
    private val model = Build.MODEL
    private val sdkVersion = Build.VERSION.SDK_INT
    private val osRelease = Build.VERSION.RELEASE

    // Attributes sent along with every block of log lines.
    val commonAttributes = lazy {
        // The object is built on the first access to value and that same instance is returned
        // afterwards, so credPrefs.userId is read only at that moment.
        val commonAttributes = JsonObject()
        commonAttributes.addProperty("app_version", appVersion)
        commonAttributes.addProperty("manufacturer", manufacturer)
        commonAttributes.addProperty("model", model)
        commonAttributes.addProperty("version", sdkVersion)
        commonAttributes.addProperty("version_release", osRelease)
        commonAttributes.addProperty("userIdentifier", credPrefs.userId)
        commonAttributes
    }
}
