package com.alsabex.selfcare.v2.main

import android.content.ComponentCallbacks
import kotlin.jvm.internal.Lambda
import prefs.UserPreferences

/**
 * Resolves a UserPreferences lazily from the container reached through thisInject; the
 * constructor's qualifier and parameters arguments are ignored.
 */
class LegacyDashboardInjectDefault2(
    val thisInject: ComponentCallbacks,
    qualifier: o10.a_2?,
    parameters: (() -> Any)?
) : Lambda<UserPreferences>(0), () -> UserPreferences {
    // only the defaults are used, so both stay null
    val qualifier: o10.a_2? = null
    val parameters: (() -> Any)? = null

    /**
     * Each call performs a fresh lookup, with the null qualifier and parameters.
     */
    override fun invoke(): UserPreferences {
        return androidx.biometric.g_2.o(thisInject).b.b(UserPreferences::class, qualifier, parameters)
    }
}
