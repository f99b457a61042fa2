/*
 * Card view that shows a payment method as an icon loaded from a string and a number text. The
 * values come either from XML attributes or from a CardDetails object, and every entry point goes
 * through setIcon and setNumber.
 */
package com.alsabex.selfcare.v2.sphere.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.alsabex.selfcare.id.R
import images.ImageLoader
import sphere.SphereOrderViewModel

class PaymentMethodView(context: Context, attrs: AttributeSet? = null) :
    CardView(context, attrs, R.attr.cardViewStyle) {

    val numberView: TextView
    val iconView: ImageView

    init {
        inflate(context, R.layout.payment_method_view, this)
        numberView = findViewById(R.id.number)
        iconView = findViewById(R.id.icon)

        if (attrs != null) {
            // Index 0 is read as the icon string and index 1 as the number, then the array is
            // recycled.
            context.obtainStyledAttributes(attrs, R.styleable.PaymentMethodView).apply {
                setIcon(getString(0))
                setNumber(getString(1))
                recycle()
            }
        }
    }

    fun setIcon(icon: String?) {

        // In the layout editor the image load is skipped; elsewhere the placeholder shows until
        // the loader fills the icon view.
        if (!isInEditMode) {
            ImageLoader.with(iconView)
                .load(icon)
                .placeholder(R.drawable.src_change_cc_layered)
                .into(iconView)
        }
    }

    fun setNumber(number: String?) {
        numberView.text = number
    }

    /** Shows the card: its icon (held as holderName) and its number. */
    fun setData(card: SphereOrderViewModel.CardDetails) {
        setIcon(card.holderName)
        setNumber(card.cardNo)
    }
}
