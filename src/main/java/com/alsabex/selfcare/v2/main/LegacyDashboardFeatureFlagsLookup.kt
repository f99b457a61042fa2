/*
 * A shared no-argument function that asks ServiceLocator for the FeatureFlags each time it is
 * called.
 */
package com.alsabex.selfcare.v2.main

import kotlin.jvm.internal.Lambda
import remoteconfig.FeatureFlags
import config.ServiceLocator

object LegacyDashboardFeatureFlagsLookup : Lambda<FeatureFlags>(0), () -> FeatureFlags {
    override fun invoke() = ServiceLocator.get(FeatureFlags::class.java)
}
