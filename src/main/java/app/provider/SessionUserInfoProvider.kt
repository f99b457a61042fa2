package app.provider

import app.prefs.AppConfig
import session.SessionStore

/**
 * The signed-in user's details for the screens and trackers that take a UserInfoProvider: the
 * login session holds the user id and number; the "credentials" preferences hold the e-mail,
 * locale, plan, type, country, auth token and billing account number.
 */
class SessionUserInfoProvider(
    private val sessionStore: SessionStore,
    private val appConfig: AppConfig
) : UserInfoProvider {

    // The profile name is kept encrypted in SecurePreferences, where the profile writes it.
    override fun getFirstName(): String? = app.prefs.SecurePreferences(contextholder.ContextHolder.context).firstName

    override fun getLastName(): String? = app.prefs.SecurePreferences(contextholder.ContextHolder.context).lastName

    // The login keeps the confirmed e-mail under "verified_email", which getVerifiedEmail reads.
    override fun getUserEmail(): String? = appConfig.getVerifiedEmail()

    override fun setUserEmail(email: String?) {
        if (email != null) appConfig.putString("verified_email", email, false)
    }

    override fun getUserId(): String? = sessionStore.getUserId()

    override fun getUserMsisdn(): String? = sessionStore.msisdn

    override fun getUserLocale(): String? = appConfig.getLocale()

    override fun setUserToken(token: String) {
        appConfig.saveAuthToken(token)
    }

    // Written under the key getBillingAccountNumber reads.
    override fun setBillingAcctNo(billingAcctNo: String?) {
        appConfig.putString("billing_account_number", billingAcctNo, false)
    }

    override fun getUserPlan(): String? = appConfig.getPlanName()

    override fun getUserRegion(): String? = appConfig.getCountryIso()

    override fun getUserType(): String? = appConfig.getUserType()
}
