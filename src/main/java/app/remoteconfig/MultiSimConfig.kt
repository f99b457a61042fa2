package app.remoteconfig

import meta.UserCheck

/**
 * Remote switch of the multi-SIM dashboard tab.
 */
interface MultiSimConfig {
    @UserCheck(key = "multi_sim_dashboard_enabled")
    fun isEnabled(): Boolean
}
