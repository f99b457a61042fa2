/*
 * Abstract base for a queued job service that holds Koin-injected dependencies as lazy fields,
 * each resolved on first access to value. The @JvmField fields are exposed directly to Java
 * subclasses without getters, and apiProvider() unwraps the injected ApiProvider.
 */
package com.alsabex.selfcare.data.service

import app.api.providers.ApiProvider
import com.alsabex.selfcare.util.rollingfilelogger.networklogger.RollingLogShipper
import logging.RollingLogGate
import jobs.QueuedJobService
import org.koin.android.ext.android.inject
import app.payment.prefs.UserGuide
import app.prefs.AppConfig
import app.prefs.UserPreferences

abstract class GcmIntentServiceKt : QueuedJobService() {

    val fileStore: Lazy<ApiProvider> = inject()
    @JvmField val analyticsTracker: Lazy<AppConfig> = inject()
    @JvmField val preferenceManager: Lazy<UserPreferences> = inject()
    @JvmField val accountRepository: Lazy<UserGuide> = inject()
    @JvmField val logShipper: Lazy<RollingLogShipper> = inject()
    @JvmField val eventTracker: Lazy<RollingLogGate> = inject()

    fun apiProvider(): ApiProvider = fileStore.value
}
