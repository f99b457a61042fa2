/*
 * Reports whether instrumentation is on by asking the RemoteConfig service, which is fetched from
 * ServiceLocator on first call and reused afterwards.
 */
package com.alsabex.selfcare.data.local.application

import remoteconfig.RemoteConfig
import config.ServiceLocator
import instrumentation.InstrumentationProvider

class AppInstrumentationRCProvider : InstrumentationProvider {

    private val remoteConfigLazy = lazy {
        ServiceLocator.get(RemoteConfig::class.java)
    }

    override fun isInstrumentationEnabled(): Boolean {
        val remoteConfig = remoteConfigLazy.value
        return remoteConfig.isEnabled()
    }
}
