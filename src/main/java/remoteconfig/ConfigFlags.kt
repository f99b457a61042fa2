package remoteconfig

import meta.UserCheck

/**
 * Remote switches of discover screens opened from the home activity.
 */
interface ConfigFlags {
    @UserCheck(key = "melvimex_enabled")
    fun isMelviMexEnabled(): Boolean

    @UserCheck(key = "curated_events_enabled")
    fun isCuratedEventsEnabled(): Boolean
}
