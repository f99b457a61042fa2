package extensions

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView

/**
 * Calls [listener] with the arguments of each onTextChanged of this view's text.
 */
fun TextView.onTextChanged(listener: (CharSequence?, Int, Int, Int) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) =
            listener(s, start, before, count)

        override fun afterTextChanged(s: Editable?) = Unit
    })
}

private val videoIdPattern =
    Regex("(?:youtu\\.be/|youtube\\.com/(?:watch\\?(?:.*&)?v=|embed/|v/|shorts/))([\\w-]{11})")

/**
 * The YouTube video id of a watch, short-link or embed URL; null when this is not such a URL.
 */
fun String.extractVideoId(): String? = videoIdPattern.find(this)?.groupValues?.get(1)
