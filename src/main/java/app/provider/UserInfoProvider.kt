package app.provider

/**
 * Every getter is nullable; setUserToken alone takes a non-null value.
 */
interface UserInfoProvider {
    fun getFirstName(): String?

    fun getLastName(): String?

    fun getUserEmail(): String?

    fun setUserEmail(email: String?)

    fun getUserId(): String?

    fun getUserMsisdn(): String?

    fun getUserLocale(): String?

    fun setUserToken(token: String)

    /** The billing account of the signed-in user, as its profile gives it. */
    fun setBillingAcctNo(billingAcctNo: String?)

    fun getUserPlan(): String?

    fun getUserRegion(): String?

    fun getUserType(): String?
}
