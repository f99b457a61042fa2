/*
 * Draws a sectioned progress bar on top of SectionProgressView, with a gray container, a gradient
 * fill and dots at the inner segment boundaries. Each onDraw rebuilds the fill shader so the
 * gradient ends at the x of the current filled segment count, then lets the superclass draw, then
 * paints the dots over the result.
 */
package com.alsabex.selfcare.v2.sphere.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import com.alsabex.commonui.views.SectionProgressView
import com.alsabex.selfcare.id.R
import util.ImageLoader

class SphereSectionProgressView(
    context: Context,
    attrs: AttributeSet?
) : SectionProgressView(context, attrs, 0) {

    /**
     * Dots are drawn with radius height / 2, so each one spans the full bar height.
     */
    var dotPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ImageLoader.getColor(context, R.color.circlesSeconday_01)
        strokeWidth = 1f
        style = Paint.Style.FILL
    }

    init {
        containerPaint.apply {
            color = ImageLoader.getColor(context, R.color.gray_disabled)
        }
    }

    /** Fills the bar up to [section], animated. */
    fun setCurrentSection(section: Int) = postProgressAnimation(section)

    override fun onDraw(canvas: Canvas) {
        // Ending the gradient at the filled edge spreads the whole color range over the filled
        // part, e.g. with 2 of 4 segments filled it runs from 0 to segmentToX(2); past that point
        // CLAMP repeats the end color.
        val stopX = segmentToX(filledSegmentCount)

        fillPaint.shader = LinearGradient(
            0f,
            0f,
            stopX,
            height.toFloat(),
            ImageLoader.getColor(
                context,
                R.color.circlesPrimary
            ),
            ImageLoader.getColor(
                context,
                R.color.circlesSeconday_04
            ),
            Shader.TileMode.CLAMP
        )

        // The shader is set before this call so the superclass fill uses it, and the dots come
        // after so they sit on top.
        super.onDraw(canvas)
        // Dots mark the boundaries between segments
        for (num in (segmentCount - 1).downTo(1)) {
            canvas.drawCircle(segmentToX(num), (height / 2f), (height / 2f), dotPaint)
        }
    }
}
