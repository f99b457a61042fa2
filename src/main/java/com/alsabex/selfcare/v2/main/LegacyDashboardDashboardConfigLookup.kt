/*
 * A shared no-argument function that asks ServiceLocator for the DashboardConfig each time it is
 * called.
 */
package com.alsabex.selfcare.v2.main

import kotlin.jvm.internal.Lambda
import remoteconfig.DashboardConfig
import config.ServiceLocator

object LegacyDashboardDashboardConfigLookup : Lambda<DashboardConfig>(0), () -> DashboardConfig {
    override fun invoke() = ServiceLocator.get(DashboardConfig::class.java)
}
