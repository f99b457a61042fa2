/*
 * Fields are read as properties; setNtid and setBillingAccount are the only writers, and only
 * getUserId may return null.
 */
package account

/**
 * Details of the signed-in account.
 */
interface AccountInfo {
    fun setNtid(value: String?)
    val phoneNumber: String
    val ntid: String
    val userType: String
    fun setBillingAccount(value: String)
    val customerId: String
    val billingAccountNumber: String
    val fullName: String
    fun getUserId(): String?
    val dob: String
}
