/*
 * Supplies ServerSettings lazily: a no-argument function that resolves it through Koin, reached
 * from the Android component given as thisInject, only when it is invoked.
 */
package com.alsabex.selfcare.v2.main

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import kotlin.jvm.internal.Lambda
import app.prefs3.ServerSettings

/**
 * The 0 passed to Lambda is its arity, matching the no-argument () -> ServerSettings it also
 * implements.
 */
class LegacyDashboardServerSettingsInjection(
    val thisInject: ComponentCallbacks,
    qualifier: org.koin.core.qualifier.Qualifier?,
    parameters: org.koin.core.parameter.ParametersDefinition?
) : Lambda<ServerSettings>(0), () -> ServerSettings {
    // only the defaults are used, so both stay null
    val qualifier: org.koin.core.qualifier.Qualifier? = null
    val parameters: org.koin.core.parameter.ParametersDefinition? = null

    override fun invoke(): ServerSettings {
        return thisInject.getKoin().get(ServerSettings::class, qualifier, parameters)
    }
}
