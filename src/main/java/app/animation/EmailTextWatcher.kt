/*
 * On every text change, reports whether the whole current text matches Android's email address
 * pattern, or false for null text. The other two watcher hooks do nothing.
 */
package app.animation

import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns

class EmailTextWatcher(private val callback: ((Boolean) -> Unit)?): TextWatcher {

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        callback?.invoke(s?.matches(Patterns.EMAIL_ADDRESS.toRegex()) ?: false)
    }

    override fun afterTextChanged(s: Editable?) {

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

}
