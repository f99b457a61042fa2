package app.navigation

/**
 * Feature checks take a feature name string; the time getters return Long values.
 */
interface SessionStatus {
    fun isReady(): Boolean

    fun isFeatureEnabled(featureName: String): Boolean

    fun isFeatureBlocked(featureName: String): Boolean

    fun isFeatureVisible(featureName: String): Boolean

    fun isFeatureRestricted(featureName: String): Boolean

    fun getLastCheckTime(): Long

    fun isSyncPending(): Boolean

    fun getNextCheckTime(): Long

    fun isOffline(): Boolean

    /** Whether a user of [userType] may have the multi-SIM dashboard: the users the feature checks let through. */
    fun isMultiSimEligible(userType: String?): Boolean = isFeatureEnabled(userType.orEmpty())

}
