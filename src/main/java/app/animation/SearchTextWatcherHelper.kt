/*
 * TextView helpers: one forwards every text change to a four-argument callback, the other styles
 * given substrings by rebuilding the text as a SpannableString and setting it back.
 */
package app.animation

import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.StyleSpan
import android.widget.TextView
import app.functions.EventCardCallback

object SearchTextWatcherHelper {
  fun addOnTextChanged(textView: TextView, callback: EventCardCallback<in CharSequence, in Int, in Int, in Int, Unit>) {
    textView.addTextChangedListener(
        object : TextWatcher {
          override fun afterTextChanged(s: Editable) {}
          override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
          // Only this hook reaches the callback; the before and after hooks do nothing.
          override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            callback.invoke(s, start, before, count)
          }
        }
    )
  }

  fun applyStyleSpans(view: TextView, vararg args: Pair<String, Int>) {
    val spannable = SpannableString(view.text)
    for (pair in args) {
      // Only the first occurrence is styled, and a missing substring gives -1 and is skipped. For
      // example, "cat" in "Search results for cat" spans 19 to 22.
      val startIndex = view.text.toString().indexOf(pair.first)
      val endIndex = startIndex + pair.first.length
      if (startIndex >= 0) {
        spannable.setSpan(
            StyleSpan(pair.second),
            startIndex,
            endIndex,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
      }
    }
    view.setText(spannable, TextView.BufferType.SPANNABLE)
  }
}
