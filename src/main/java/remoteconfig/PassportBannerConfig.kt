package remoteconfig

import meta.UserCheck

/**
 * Remote switch of the passport banner at the head of the dashboard banners.
 */
interface PassportBannerConfig {
    @UserCheck(key = "passport_banner_enabled")
    fun isEnabled(): Boolean
}
