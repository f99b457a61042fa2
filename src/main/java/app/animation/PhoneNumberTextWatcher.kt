/*
 * After each edit, parses the text as a phone number for regionCode with libphonenumber and
 * reports whether the number is valid. Any parse failure reports false. The PhoneNumberUtil
 * instance lives in the companion object and is shared by all watchers.
 */
package app.animation

import android.text.Editable
import android.text.TextWatcher
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil

class PhoneNumberTextWatcher(private val callback: ((Boolean) -> Unit)?, val regionCode: String) : TextWatcher {
    companion object {
        val phoneNumberUtil = PhoneNumberUtil.getInstance()
    }

    override fun afterTextChanged(s: Editable) {
        try {
            val phoneNumber = phoneNumberUtil.parse(s.toString(), regionCode)
            if (phoneNumberUtil.isValidNumber(phoneNumber) && s.toString().isNotEmpty()) {
                callback?.invoke(true)
            } else {
                callback?.invoke(false)
            }
        } catch (e: NumberParseException) {
            // Text that cannot be parsed at all, such as letters only, ends up here rather than in
            // the else branch above.
            callback?.invoke(false)
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

    }

}
