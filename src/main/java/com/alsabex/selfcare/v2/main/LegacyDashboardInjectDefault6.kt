package com.alsabex.selfcare.v2.main

import android.content.ComponentCallbacks
import config.AppSettings
import kotlin.jvm.internal.Lambda

/**
 * Resolves an AppSettings lazily from the container reached through thisInject; the constructor's
 * qualifier and parameters arguments are ignored.
 */
class LegacyDashboardInjectDefault6(
    val thisInject: ComponentCallbacks,
    qualifier: o10.a_2?,
    parameters: (() -> Any)?
) : Lambda<AppSettings>(0), () -> AppSettings {
    // only the defaults are used, so both stay null
    val qualifier: o10.a_2? = null
    val parameters: (() -> Any)? = null

    /**
     * Each call performs a fresh lookup, with the null qualifier and parameters.
     */
    override fun invoke(): AppSettings {
        return androidx.biometric.g_2.o(thisInject).b.b(AppSettings::class, qualifier, parameters)
    }
}
