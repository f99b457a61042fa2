package config

import meta.UserCheck

/**
 * Remote switches of the profile screen; read through [ServiceLocator].
 */
interface LocaleStore {
    @UserCheck(key = "profile_quilt_enabled")
    fun isProfileEnabled(): Boolean
}
