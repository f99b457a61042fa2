package com.alsabex.commonui.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text button that can stand in a loading state: while loading it shows an ellipsis in place of
 * its label and takes no taps; leaving the state brings the label back.
 */
open class LoadingTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var savedText: CharSequence? = null

    var isLoading = false
        private set

    fun setLoading(context: Context, loading: Boolean) {
        if (loading == isLoading) return
        isLoading = loading
        if (loading) {
            savedText = text
            text = "\u2026"
            isEnabled = false
        } else {
            text = savedText
            savedText = null
            isEnabled = true
        }
    }

    fun showLoading(context: Context, loading: Boolean) = setLoading(context, loading)
}
