package com.alsabex.selfcare.v2.main

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import app.payment.prefs.UserGuide as AppSettings
import kotlin.jvm.internal.Lambda

/**
 * Resolves an AppSettings lazily from the container reached through thisInject; the constructor's
 * qualifier and parameters arguments are ignored.
 */
class LegacyDashboardInjectDefault6(
    val thisInject: ComponentCallbacks,
    qualifier: org.koin.core.qualifier.Qualifier?,
    parameters: org.koin.core.parameter.ParametersDefinition?
) : Lambda<AppSettings>(0), () -> AppSettings {
    // only the defaults are used, so both stay null
    val qualifier: org.koin.core.qualifier.Qualifier? = null
    val parameters: org.koin.core.parameter.ParametersDefinition? = null

    /**
     * Each call performs a fresh lookup, with the null qualifier and parameters.
     */
    override fun invoke(): AppSettings {
        return thisInject.getKoin().get(AppSettings::class, qualifier, parameters)
    }
}
