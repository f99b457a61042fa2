/*
 * Checks the phone field of the booking user details screen with libphonenumber on each edit. It
 * shows an error for invalid numbers, then refreshes the Next button state.
 */
package app.callbacks5

import android.text.Editable
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.noncircles.ui.sistic.ui.EventBookUserDetailsFragment
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber
import com.google.android.material.internal.TextWatcherAdapter

class PhoneTextWatcher(val fragment: EventBookUserDetailsFragment) :
    TextWatcherAdapter() {
    val phoneUtil: PhoneNumberUtil = PhoneNumberUtil.getInstance()

    override fun afterTextChanged(s: Editable) {
        fragment.phoneInputLayout.error =
            if (!isValidPhoneNumber(s.toString())) {
                fragment.getString(R.string.dialog_portin_error_phone_number_message)
            } else {
                null
            }
        fragment.updateNextButtonState()
    }

    private fun isValidPhoneNumber(phoneNumber: String): Boolean {
        return try {
            val parsedNumber: PhoneNumber =
                phoneUtil.parse(phoneNumber, "id".toUpperCase())
            phoneUtil.isValidNumber(parsedNumber) && phoneNumber.isNotEmpty()
        } catch (e: Exception) {
            false
        }
    }
}
