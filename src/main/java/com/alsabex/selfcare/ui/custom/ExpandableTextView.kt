/*
 * A text view that measures to zero height unless its expanded or animating flag is set. It holds
 * the duration, interpolators and listeners used for expanding and collapsing.
 */
package com.alsabex.selfcare.ui.custom

import android.animation.TimeInterpolator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.appcompat.widget.AppCompatTextView
import com.alsabex.selfcare.id.R
import java.util.ArrayList

class ExpandableTextView : AppCompatTextView {
    companion object {
        const val DEFAULT_STATE = 0
    }

    var expanded = false
    val listeners = ArrayList<ExpandListener>()
    var animating = false
    var animationDuration: Long = 0
    var expandInterpolator: TimeInterpolator? = null
    var collapseInterpolator: TimeInterpolator? = null

    interface ExpandListener {
        fun onExpanded(view: ExpandableTextView)
        fun onCollapsed(view: ExpandableTextView)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, DEFAULT_STATE) {
        val attributeArray = context.obtainStyledAttributes(attrs, R.styleable.ExpandableTextView, 0, 0)
        // Reads the first ExpandableTextView styleable attribute and defaults to 750 when it is
        // not set.
        animationDuration = attributeArray.getInt(0, 750).toLong()
        attributeArray.recycle()
        expandInterpolator = AccelerateDecelerateInterpolator()
        collapseInterpolator = AccelerateDecelerateInterpolator()
    }

    /**
     * When collapsed, the height is forced to exactly 0. While the view is expanded or animating,
     * the parent's height spec passes through, so changing either flag takes effect only on the
     * next layout pass.
     */
    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec,
                if (expanded || animating) heightMeasureSpec else View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.EXACTLY))
    }

    /**
     * Gives both directions the same interpolator. To make them differ, assign the two fields
     * separately.
     */
    fun setInterpolator(interpolator: TimeInterpolator) {
        expandInterpolator = interpolator
        collapseInterpolator = interpolator
    }
}
