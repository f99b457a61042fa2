/*
 * Acts as a zero-argument factory: each call looks up a UserGuide in the Koin container reached
 * through the given ComponentCallbacks.
 */
package com.alsabex.selfcare.v2.main

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import app.payment.prefs.UserGuide
import kotlin.jvm.internal.Lambda

class LegacyDashboardInjectDefault6(
    val thisInject: ComponentCallbacks,
    qualifier: org.koin.core.qualifier.Qualifier?,
    parameters: org.koin.core.parameter.ParametersDefinition?
) : Lambda<UserGuide>(0), () -> UserGuide {
    // only the defaults are used, so both stay null
    val qualifier: org.koin.core.qualifier.Qualifier? = null
    val parameters: org.koin.core.parameter.ParametersDefinition? = null

    override fun invoke(): UserGuide {
        // The null qualifier and parameters make Koin resolve the default, unqualified UserGuide
        // definition.
        return thisInject.getKoin().get(UserGuide::class, qualifier, parameters)
    }
}
