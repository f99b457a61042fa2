/*
 * Exposes account details by reading AppConfig and SecurePreferences. Most values are plain
 * strings from AppConfig, while the full name and date of birth are decrypted from
 * SecurePreferences. The userPreferences constructor argument is not used.
 */
package app.prefs

import account.AccountInfo

class AccountRepository(
    private val credentialsPreferences: AppConfig,
    private val securePreferences: SecurePreferences,
    userPreferences: UserPreferences
) : AccountInfo {

    /**
     * Writes under the "verified_email" key, not encrypted.
     */
    override fun setNtid(value: String?) = credentialsPreferences.putString("verified_email", value, false)

    override val phoneNumber: String get() = credentialsPreferences.phoneNumber

    override val ntid: String get() = credentialsPreferences.verifiedEmail

    override val userType: String get() = credentialsPreferences.userType

    override fun setBillingAccount(value: String) = credentialsPreferences.putString("billing_account_number", value, false)

    /**
     * customerId and billingAccountNumber both return the same e164PhoneNumber value.
     */
    override val customerId: String get() = credentialsPreferences.e164PhoneNumber

    override val billingAccountNumber: String get() = credentialsPreferences.e164PhoneNumber

    /**
     * Joins the decrypted first and last names.
     */
    override val fullName: String get() = securePreferences.getFullName()

    override fun getUserId() = credentialsPreferences.getUserId()

    override val dob get() = securePreferences.dob
}
