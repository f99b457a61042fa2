package config

import meta.UserCheck

/**
 * Remote switches of the profile screen; read through [ServiceLocator].
 */
interface LocaleStore {
    @UserCheck(key = "profile_quilt_enabled")
    fun isProfileEnabled(): Boolean

    /** The quilt profile page's remote settings. */
    @UserCheck(key = "profile_config")
    fun profileConfig(): ProfileConfig
}
