package textwatchers

import android.text.Editable
import android.text.TextWatcher

/**
 * A TextWatcher that only reacts after the text has changed, handing the new text to [onChanged].
 */
class AfterTextChangedWatcher(private val onChanged: (Editable?) -> Unit) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) = onChanged(s)
}
