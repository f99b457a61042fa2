package com.alsabex.selfcare.v2.main

import android.content.ComponentCallbacks
import app.payment.prefs.UserGuide
import kotlin.jvm.internal.Lambda

/**
 * Resolves a UserGuide lazily from the container reached through thisInject; the constructor's
 * qualifier and parameters arguments are ignored.
 */
class LegacyDashboardInjectDefault5(
    val thisInject: ComponentCallbacks,
    qualifier: o10.a_2?,
    parameters: (() -> Any)?
) : Lambda<UserGuide>(0), () -> UserGuide {
    // only the defaults are used, so both stay null
    val qualifier: o10.a_2? = null
    val parameters: (() -> Any)? = null

    /**
     * Each call performs a fresh lookup, with the null qualifier and parameters.
     */
    override fun invoke(): UserGuide {
        return androidx.biometric.g_2.o(thisInject).b.b(UserGuide::class, qualifier, parameters)
    }
}
