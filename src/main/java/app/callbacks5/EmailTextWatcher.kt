/*
 * Validates the email field of the booking user details screen on each edit, setting or clearing
 * its error, then refreshes the Next button state.
 */
package app.callbacks5

import android.text.Editable
import app.measurement.AppUtils
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.noncircles.ui.sistic.ui.EventBookUserDetailsFragment
import com.google.android.material.internal.TextWatcherAdapter

class EmailTextWatcher(val fragment: EventBookUserDetailsFragment) :
    TextWatcherAdapter() {

    override fun afterTextChanged(s: Editable) {
        // Empty text gets the invalid-email error as well.
        fragment.emailInputLayout.error =
            if (s.toString().isEmpty() || !AppUtils.isValidEmail(s.toString())) fragment.getString(
                R.string.event_book_invalid_email
            ) else null

        fragment.updateNextButtonState()
    }
}
