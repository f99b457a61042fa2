/*
 * A shared no-argument function that asks ServiceLocator for HomeConfig on every call.
 */
package com.alsabex.selfcare.v2.main

import kotlin.jvm.internal.Lambda
import remoteconfig.HomeConfig
import config.ServiceLocator

object LegacyDashboardHomeConfigLookup : Lambda<HomeConfig>(0), () -> HomeConfig {
    override fun invoke() = ServiceLocator.get(HomeConfig::class.java)
}
