/*
 * Gathers five providers behind one object: it implements each of their interfaces and passes
 * every call unchanged to the provider given for that interface. It holds no state of its own, so
 * return values, nulls and exceptions come straight from the wrapped providers, and its setters
 * change only their state. Code that needs any mix of session, user, device, remote config or
 * preference data can take this single object instead of five.
 */
package app.provider

class InstrumentationData(
    val appSessionProvider: AppSessionProvider,
    val remoteConfigProvider: RemoteConfigProvider,
    val userInfoProvider: UserInfoProvider,
    val appDeviceDataProvider: AppConfig,
    val preferenceProvider: PushPreferences
) : AppSessionProvider, RemoteConfigProvider, UserInfoProvider,
    AppConfig, PushPreferences {
    /**
     * User details are read from userInfoProvider on every call and never cached here, so a value
     * changed through setUserEmail shows up in the next read only if that provider stores it.
     */
    override fun getFirstName(): String? {
        return userInfoProvider.getFirstName()
    }

    override fun getLastName(): String? {
        return userInfoProvider.getLastName()
    }

    override fun getUserEmail(): String? {
        return userInfoProvider.getUserEmail()
    }

    override fun setUserEmail(email: String?) {
        userInfoProvider.setUserEmail(email)
    }

    override fun getDeviceId(): String {
        return appDeviceDataProvider.getDeviceId()
    }

    /**
     * Passes the value to preferenceProvider unchanged, null included.
     */
    override fun setStoredValue(maskDataWithCurrentChar: String?) {
        preferenceProvider.setStoredValue(maskDataWithCurrentChar)
    }

    override fun getOsVersion(): String {
        return appDeviceDataProvider.getOsVersion()
    }

    override fun getUserId(): String? {
        return userInfoProvider.getUserId()
    }

    override fun getAppVersion(): String? {
        return appDeviceDataProvider.getAppVersion()
    }

    override fun getUserMsisdn(): String? {
        return userInfoProvider.getUserMsisdn()
    }

    override fun isOnboarded(): Boolean {
        return preferenceProvider.isOnboarded()
    }

    override fun getDeviceModel(): String? {
        return appDeviceDataProvider.getDeviceModel()
    }

    override fun getUserLocale(): String? {
        return userInfoProvider.getUserLocale()
    }

    override fun setNotificationsEnabled(value: Boolean) {
        preferenceProvider.setNotificationsEnabled(value)
    }

    override fun getBuildNumber(): String? {
        return appDeviceDataProvider.getBuildNumber()
    }

    /**
     * Whether remote config is on comes only from remoteConfigProvider; no other provider is
     * asked.
     */
    override fun isRemoteConfigEnabled(): Boolean {
        return remoteConfigProvider.isRemoteConfigEnabled()
    }

    override fun getPlatform(): String? {
        return appDeviceDataProvider.getPlatform()
    }

    override fun isBiometricEnabled(): Boolean {
        return preferenceProvider.isBiometricEnabled()
    }

    override fun setBiometricEnabled(value: Boolean) {
        preferenceProvider.setBiometricEnabled(value)
    }

    /**
     * Non-null by contract: appSessionProvider must return a token, whereas getSessionId may
     * return null.
     */
    override fun getSessionToken(): String {
        return appSessionProvider.getSessionToken()
    }

    override fun setUserToken(token: String) {
        userInfoProvider.setUserToken(token)
    }

    override fun setBillingAcctNo(billingAcctNo: String?) {
        userInfoProvider.setBillingAcctNo(billingAcctNo)
    }

    override fun getUserPlan(): String? {
        return userInfoProvider.getUserPlan()
    }

    override fun getUserRegion(): String? {
        return userInfoProvider.getUserRegion()
    }

    override fun getSessionId(): String? {
        return appSessionProvider.getSessionId()
    }

    override fun getUserType(): String? {
        return userInfoProvider.getUserType()
    }

    override fun getAppName(): String? {
        return appDeviceDataProvider.getAppName()
    }

    override fun getAppCountry(): String? {
        return appDeviceDataProvider.getAppCountry()
    }
}
