package app.animation

import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.widget.TextView

/**
 * Sets each pair's Typeface style (the Int, e.g. Typeface.BOLD) over the first place its string
 * appears in this view's text; a null, empty or absent string is skipped.
 */
fun TextView.highlightText(vararg parts: Pair<String?, Int>) {
    val current = text?.toString() ?: return
    val spannable = SpannableString(text)
    for ((part, style) in parts) {
        if (part.isNullOrEmpty()) continue
        val start = current.indexOf(part)
        if (start < 0) continue
        spannable.setSpan(StyleSpan(style), start, start + part.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    text = spannable
}
