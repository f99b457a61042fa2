package animation

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView

/** Calls [onTextChanged] (text, start, before, count) on every change of this view's text. */
fun TextView.attach(onTextChanged: (CharSequence, Int, Int, Int) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) =
            onTextChanged(s, start, before, count)
        override fun afterTextChanged(s: Editable) {}
    })
}
