/*
 * Marks the first-name field of the booking user details screen as mandatory on each edit, then
 * refreshes the Next button state.
 */
package app.callbacks5

import android.text.Editable
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.noncircles.ui.sistic.ui.EventBookUserDetailsFragment
import com.google.android.material.internal.TextWatcherAdapter

class FirstNameTextWatcher(val fragment: EventBookUserDetailsFragment) :
    TextWatcherAdapter() {

    override fun afterTextChanged(s: Editable) {
        // Only empty text fails; whitespace alone clears the error.
        fragment.firstNameInputLayout.error =
            if (s.toString().isEmpty()) fragment.getString(R.string.event_book_mandatory_field) else null
        fragment.updateNextButtonState()
    }

}
