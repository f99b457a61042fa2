/*
 * Selector field with a label, a card holding its value, and an error line below. The value text
 * falls back to a hint, and both setText and setHint go through refreshText, so the shown string
 * and its color always match whichever one applies. setShowError is independent of setError: it
 * only toggles the card outline and the visibility of the error line.
 */
package com.alsabex.selfcare.v2.sphere.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.alsabex.selfcare.id.R
import com.google.android.material.card.MaterialCardView

class SelectorErrorView(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs, 0) {

    val labelView: TextView
    val cardView: com.google.android.material.card.MaterialCardView
    val contentView: TextView
    val errorView: TextView

    private var text: String? = null
    private var hint: String? = null

    init {
        inflate(context, R.layout.selector_error_view, this)
        labelView = findViewById(R.id.label)
        cardView = findViewById(R.id.selector_card)
        contentView = findViewById(R.id.text)
        errorView = findViewById(R.id.error)

        if (attrs != null) {
            // Styleable indices are 2 for the label, 1 for the hint, 0 for the error and 3 for the
            // show-error flag. The flag defaults to false, so the error stays hidden unless the
            // attribute is set.
            context.obtainStyledAttributes(attrs, R.styleable.SelectorErrorView).apply {
                setLabel(getString(2))
                setHint(getString(1))
                setError(getString(0))
                setShowError(getBoolean(3, false))
                recycle()
            }
        }
    }

    fun setError(error: String?) {
        errorView.text = error
    }

    fun setHint(hint: String?) {
        this.hint = hint
        refreshText()
    }

    fun setLabel(label: String?) {
        labelView.text = label
    }

    fun setShowError(showError: Boolean) {
        val color =
            ContextCompat.getColor(context, if (showError) R.color.uiErr else R.color.transparent)
        cardView.strokeColor = color
        errorView.visibility = if (showError) View.VISIBLE else View.GONE
    }

    fun setText(text: String?) {
        this.text = text
        refreshText()
    }

    fun refreshText() {
        // Both null and empty text count as unset, so setText("") shows the hint in the hint
        // color.
        if (text.isNullOrEmpty()) {
            contentView.text = hint
            val color = ContextCompat.getColor(contentView.context, R.color.delight_popup_text)
            contentView.setTextColor(color)
        } else {
            contentView.text = text
            val color = ContextCompat.getColor(contentView.context, R.color.selector_circles_black_light)
            contentView.setTextColor(color)
        }
    }

}
