package remoteconfig

import meta.UserCheck

/**
 * Remote feature switches read by the home screens.
 */
interface FeatureFlags {
    @UserCheck(key = "stripe_setup_enabled")
    fun isStripeSetupEnabled(): Boolean
}
