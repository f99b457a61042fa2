/*
 * A shared no-argument function that asks ServiceLocator for MenuConfig on every call.
 */
package com.alsabex.selfcare.v2.main

import kotlin.jvm.internal.Lambda
import remoteconfig.MenuConfig
import config.ServiceLocator

object LegacyDashboardMenuConfigLookup : Lambda<MenuConfig>(0), () -> MenuConfig {
    override fun invoke() = ServiceLocator.get(MenuConfig::class.java)
}
