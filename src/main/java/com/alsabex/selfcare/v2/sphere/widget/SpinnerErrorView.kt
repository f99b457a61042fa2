/*
 * Wraps a Spinner with a label, a divider and an error message, and is configured from XML
 * attributes in init. Callers set the adapter, listener and selection through this view rather
 * than the Spinner itself. setShowError switches the divider color and the error line's visibility
 * together, while the error text is set separately, so text can be kept ready while hidden.
 */
package com.alsabex.selfcare.v2.sphere.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import com.alsabex.selfcare.id.R
import util.ImageLoader

class SpinnerErrorView(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs, 0) {

    val labelView: TextView
    val spinner: Spinner
    val dividerView: View
    val errorView: TextView

    init {
        // The layout must be inflated into this view before the findViewById calls can find its
        // children.
        inflate(context, R.layout.spinner_error_view, this)

        labelView = findViewById(R.id.label)
        spinner = findViewById(R.id.spinner)
        dividerView = findViewById(R.id.divider)
        errorView = findViewById(R.id.error)

        if (attrs != null) {
            // Attributes are read by position in the SpinnerErrorView styleable; the error line
            // stays hidden unless the attribute at index 2 is true.
            val a = context.obtainStyledAttributes(attrs, R.styleable.SpinnerErrorView)
            setLabel(a.getString(1))
            setError(a.getString(0))
            setShowError(a.getBoolean(2, false))
            a.recycle()
        }
    }

    fun setError(text: String?) {
        errorView.text = text
    }

    fun setLabel(text: String?) {
        labelView.text = text
    }

    fun setSelection(position: Int) {
        spinner.setSelection(position)
    }

    fun setShowError(showError: Boolean) {
        dividerView.setBackgroundColor(
            ImageLoader.getColor(context, if (showError) R.color.uiErr else R.color.gray)
        )

        // GONE rather than INVISIBLE, so a hidden error takes no space in the layout.
        errorView.visibility = if (showError) View.VISIBLE else View.GONE
    }

    fun setSelectedListener(listener: AdapterView.OnItemSelectedListener) {
        spinner.onItemSelectedListener = listener
    }

    fun setAdapter(adapterView: ArrayAdapter<*>) {
        spinner.adapter = adapterView
    }

    /**
     * The Spinner is enabled or disabled alongside this container, since changing the parent's
     * enabled state does not change its children.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        spinner.isEnabled = enabled
    }
}
