package locator

import meta.UserCheck

/**
 * Remote switch of the dashboard's PLUS add-ons card (the 2020 "Plus You" card), served through
 * config.ServiceLocator.
 */
interface FeatureGate {
    /** Whether the PLUS add-ons card may show. */
    @UserCheck(key = "plus_addons_enabled")
    fun isEnabled(): Boolean
}
