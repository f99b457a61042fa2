package com.alsabex.selfcare.v2.main

import android.content.ComponentCallbacks
import kotlin.jvm.internal.Lambda
import app.prefs3.ServerSettings

/**
 * Resolves a ServerSettings lazily from the container reached through thisInject; the
 * constructor's qualifier and parameters arguments are ignored.
 */
class LegacyDashboardInjectDefault3(
    val thisInject: ComponentCallbacks,
    qualifier: o10.a_2?,
    parameters: (() -> Any)?
) : Lambda<ServerSettings>(0), () -> ServerSettings {
    // only the defaults are used, so both stay null
    val qualifier: o10.a_2? = null
    val parameters: (() -> Any)? = null

    /**
     * Each call performs a fresh lookup, with the null qualifier and parameters.
     */
    override fun invoke(): ServerSettings {
        return androidx.biometric.g_2.o(thisInject).b.b(ServerSettings::class, qualifier, parameters)
    }
}
