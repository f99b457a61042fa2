/*
 * Draws a horizontal bar split into segmentCount equal segments. onDraw paints a full-width track,
 * then a fill that reaches the boundary of filledSegmentCount, or animatedFillWidth while
 * fillAnimator is running. The constructor reads both counts, the rounded-edge flag and both
 * colours from XML attributes. The fields are public so other code can change them and redraw.
 * postProgressAnimation posts a ProgressAnimateRunnable, built from this view and a target index,
 * to the view's message queue.
 */
package com.alsabex.commonui.views

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.alsabex.selfcare.id.R
import app.view.listeners.ProgressAnimateRunnable

open class SectionProgressView : View {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context,
                attrs: AttributeSet?,
                defStyleAttr: Int) : super(context, attrs, defStyleAttr) {

        // Attributes are read by their index in the styleable array.
        val styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.SectionProgressView)
        // Index 4 is the segment count (default 5), index 2 the filled count, index 3 rounded
        // ends, index 1 the fill colour and index 0 the track colour.
        segmentCount = styledAttrs.getInt(4, 5)
        filledSegmentCount = styledAttrs.getInt(2, DEFAULT_INDEX)
        roundedEdge = styledAttrs.getBoolean(3, false)
        val defaultColor = Color.parseColor("#0099FF")
        val fillPaintColor = styledAttrs.getColor(1, defaultColor)
        val containerPaintColor = styledAttrs.getColor(0, Color.parseColor("#DFEBF5"))
        fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            color = fillPaintColor
        }
        containerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            color = containerPaintColor
        }
        // The TypedArray is recycled only after every value has been read from it.
        styledAttrs.recycle()
    }


    companion object {
        const val DEFAULT_INDEX = 0
    }
    @JvmField var segmentCount = 0
    @JvmField var filledSegmentCount = 0
    var roundedEdge = false
    var bgRectF = RectF()
    var fillRectF = RectF()
    @JvmField var fillAnimator: ValueAnimator? = null
    /**
     * onDraw reads this width only while fillAnimator is running and ignores it otherwise.
     */
    @JvmField var animatedFillWidth = 0f
    lateinit var fillPaint: Paint
    lateinit var containerPaint: Paint

    /**
     * Maps a segment index to its x boundary: with width 300 and 5 segments, segment 2 gives 300 /
     * 5 * 2 = 120, and any index at or past segmentCount clamps to the full width.
     */
    fun segmentToX(segment: Int) =
            if (segment >= segmentCount) width.toFloat() else width / segmentCount.toFloat() * segment


    fun postProgressAnimation(index: Int, callback: Function1<*, *>? = null) {
        post(ProgressAnimateRunnable(this, index, callback))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Half the height turns each rounded end into a semicircle, while zero gives square
        // corners.
        val segmentEdgeRadius = if (roundedEdge) height / 2F else 0F
        bgRectF.set(0F, 0F, width.toFloat(), height.toFloat())
        canvas.drawRoundRect(bgRectF, segmentEdgeRadius, segmentEdgeRadius, containerPaint)
        val fillWidth =
                if (fillAnimator?.isRunning != true) {
                    segmentToX(filledSegmentCount)
                } else {
                    animatedFillWidth
                }

        // Check for rounded edge.
        if (filledSegmentCount == 0 && roundedEdge) {
            canvas.drawCircle(segmentEdgeRadius, segmentEdgeRadius, segmentEdgeRadius, fillPaint)
        } else {
            // Extending by the radius pushes the fill's rounded cap past the segment boundary,
            // while a full rounded bar is not extended, so it stays inside the view.
            val fillEdge = if (!roundedEdge || filledSegmentCount != segmentCount) {
                fillWidth + segmentEdgeRadius
            } else {
                fillWidth
            }
            fillRectF.set(0F, 0F, fillEdge, height.toFloat())
            canvas.drawRoundRect(fillRectF, segmentEdgeRadius, segmentEdgeRadius, fillPaint)
        }
    }
}
