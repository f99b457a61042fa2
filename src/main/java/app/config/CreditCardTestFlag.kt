/*
 * Declares the test-charge check, annotated with a user-checked key.
 */
package app.config

import meta.UserCheck

interface CreditCardTestFlag {
    @UserCheck(checkUser = true, key = "credit_card_test_charge")
    fun isCreditCardTestCharge(): Boolean
}
