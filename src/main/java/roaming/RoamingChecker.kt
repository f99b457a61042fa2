package roaming

import meta.UserCheck

/**
 * Remote switch telling whether roaming is offered in the shop.
 */
interface RoamingChecker {
    @UserCheck(key = "roaming_available")
    fun isAvailable(): Boolean
}
