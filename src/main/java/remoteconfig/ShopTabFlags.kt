package remoteconfig

import meta.UserCheck

/**
 * Remote switches for the shop's tabs; a tab is listed only while its switch is on.
 */
interface ShopTabFlags {
    @UserCheck(key = "shop_offers_enabled")
    fun isOffersEnabled(): Boolean

    @UserCheck(key = "shop_insurance_enabled")
    fun isInsuranceEnabled(): Boolean

    @UserCheck(key = "shop_phone_enabled")
    fun isPhoneEnabled(): Boolean

    @UserCheck(key = "shop_telco_enabled")
    fun isTelcoEnabled(): Boolean

    @UserCheck(key = "shop_wfh_enabled")
    fun isWfhEnabled(): Boolean
}
