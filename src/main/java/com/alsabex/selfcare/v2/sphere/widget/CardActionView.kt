/*
 * Inflates a card action layout of an icon and a caption, fills both from the CardActionView XML
 * attributes, and dims them when disabled. The text and icon fields hold the current values so
 * that setText can redraw both views.
 */
package com.alsabex.selfcare.v2.sphere.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.alsabex.selfcare.id.R

class CardActionView(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs, 0) {

    var ivIcon: ImageView
    var tvCaption: TextView
    private var text: String? = null
    private var icon: Drawable? = null

    init {
        inflate(context, R.layout.item_sphere_card_action, this)

        ivIcon = findViewById(R.id.ivIcon)
        tvCaption = findViewById(R.id.tvCaption)

        if (attrs != null) {
            // Index 1 is read as the caption and index 0 as the icon; without attributes both stay
            // null, so the views start empty.
            context.obtainStyledAttributes(attrs, R.styleable.CardActionView)?.run {
                text = getString(1)
                icon = getDrawable(0)
                recycle()
            }
        }

        ivIcon.setImageDrawable(icon)
        tvCaption.text = text
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Only the two children are faded, to 40% opacity when disabled, while the container
        // itself keeps full alpha.
        val alpha = if (enabled) 1.0f else 0.4f
        tvCaption.alpha = alpha
        ivIcon.alpha = alpha
    }

    fun setText(text: String) {
        this.text = text
        ivIcon.setImageDrawable(icon)
        tvCaption.text = this.text
    }

}
