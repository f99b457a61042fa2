/*
 * Builds a detail row from an inflated layout with a title, a detail line, an optional sub-detail
 * line and an arrow, and applies its XML attributes once in init. When the boolean attribute at
 * index 0 is true, the arrow is shown and the detail text turns bold in the primary color;
 * otherwise it stays black. The public setters can change the texts later from code, and only the
 * String sub-detail setter also changes visibility.
 */
package com.alsabex.selfcare.v2.sphere.widget

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.alsabex.selfcare.id.R
import util.ImageLoader

class SphereDetailItem(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {

    val titleView: TextView
    val detailView: TextView
    val subDetailView: TextView
    val arrowView: ImageView

    init {
        // inflate attaches the layout to this view, so the findViewById calls below only work
        // after it.
        inflate(context, R.layout.item_sphere_detail_item, this)

        titleView = findViewById(R.id.tvTitle)
        detailView = findViewById(R.id.tvDetail)
        subDetailView = findViewById(R.id.tvSubDetail)
        arrowView = findViewById(R.id.ivArrow)

        val typedArray: TypedArray?

        if(attrs != null) {
            // Values are read by their position in the SphereDetailItem styleable; getString
            // returns null for an unset attribute, which makes setSubDetailText hide the
            // sub-detail line.
            typedArray = context.obtainStyledAttributes(attrs, R.styleable.SphereDetailItem)
            typedArray?.apply {
                setTitleText(getString(4))
                setDetailText(getString(1))
                setSubDetailText(getString(3))

                // This holds a color resource id, not a color value; it is resolved to a color int
                // only when passed to setTextColor below.
                var detailTextColor: Int = R.color.black
                if (getBoolean(0, false)) {
                    arrowView.visibility = View.VISIBLE
                    detailTextColor = R.color.circlesPrimary
                    detailView.setTypeface(detailView.typeface, Typeface.BOLD)
                }

                detailView.setTextColor(ImageLoader.getColor(context, detailTextColor))
                // Selection is off unless the attribute at index 2 is set to true.
                detailView.setTextIsSelectable(getBoolean(2, false))
                // The TypedArray is returned to the system here, so no attribute can be read after
                // this call.
                recycle()
            }
        }
    }

    fun setTitleText(text: String?) {
        titleView.text = text
    }

    fun setTitleText(@StringRes res: Int) {
        titleView.setText(res)
    }

    fun setDetailText(text: String?) {
        detailView.text = text
    }

    fun setDetailText(@StringRes res: Int) {
        detailView.setText(res)
    }

    fun setSubDetailText(text: String?) {
        subDetailView.text = text
        // Only null hides the line; an empty string keeps it VISIBLE with no text.
        subDetailView.visibility = if (text == null) View.GONE else View.VISIBLE
    }

    fun setSubDetailText(@StringRes res: Int) {
        subDetailView.setText(res)
    }
}
