package features

import meta.UserCheck

/**
 * Remote switches of the profile screen's device rows: the buy-a-device card and the
 * change-number row of the profile details.
 */
interface DeviceOfferConfig {
    @UserCheck(key = "profile_buy_device_enabled")
    fun isEnabled(): Boolean

    @UserCheck(key = "profile_change_number_enabled")
    fun isChangeNumberEnabled(): Boolean
}
