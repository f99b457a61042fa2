package region

import access.UserTypeChecker
import app.navigation.SessionStatus

/**
 * The support form settings of this ("id") build: requests carry an inquiry type, and no NRIC is
 * asked for, as that is a Singapore identity number.
 * Also this build's user-type filter: the features it gates (shop tab, dashboard revamp, speed test)
 * are for Circles users, i.e. every user type but "NonCircles"; it keeps no sync state of its own.
 */
class BuildCountryConfig : CountryConfig, SessionStatus, UserTypeChecker {
    override fun isInquiryTypeEnabled(): Boolean = true

    override fun isNricRequired(): Boolean = false

    override fun isSupported(userType: String?): Boolean = !"NonCircles".equals(userType, ignoreCase = true)

    override fun isReady(): Boolean = true

    override fun isFeatureEnabled(featureName: String): Boolean = isSupported(featureName)

    override fun isFeatureBlocked(featureName: String): Boolean = isSupported(featureName)

    override fun isFeatureVisible(featureName: String): Boolean = isSupported(featureName)

    override fun isFeatureRestricted(featureName: String): Boolean = isSupported(featureName)

    override fun getLastCheckTime(): Long = 0L

    override fun isSyncPending(): Boolean = false

    override fun getNextCheckTime(): Long = 0L

    override fun isOffline(): Boolean = false
}
