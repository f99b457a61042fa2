/*
 * Declares the remote feature switches as interface methods, each tied by its annotation to a
 * config key; Provider returns the implementation RemoteConfigs gives for this interface.
 */
package toggles

import meta.UserCheck
import remoteconfig.RemoteConfigs

/** Remote switches of the dashboard's features, read through [Provider]. */
interface AppFeatures {
    @UserCheck(key = "external_chat_enabled")
    fun isExternalChatEnabled(): Boolean

    @UserCheck(key = "stripe_enabled")
    fun isStripeEnabled(): Boolean

    @UserCheck(key = "plan_renewal_upsell_enabled")
    fun isPlanRenewalUpsellEnabled(): Boolean

    @UserCheck(key = "order_history_enabled")
    fun isOrderHistoryEnabled(): Boolean

    @UserCheck(key = "startup_sync_enabled")
    fun isStartupSyncEnabled(): Boolean

    object Provider {
        /**
         * Lets Java callers reach it as a plain static method.
         */
        @JvmStatic
        fun get(): AppFeatures = RemoteConfigs.get(AppFeatures::class.java)
    }
}
