/*
 * Draws a circular progress ring: a gradient-stroked arc that starts at twelve o'clock and sweeps
 * clockwise, plus an optional track arc covering the rest of the circle. XML attributes set the
 * stroke width, colors and initial percentage. onLayout fits the arc inside the padding and
 * stretches the vertical gradient to the view height, and onDraw paints both arcs from the stored
 * sweep.
 */
package com.alsabex.selfcare.discover.melvimex

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.alsabex.selfcare.id.R
import app.animation.ViewUtils

class MelviMexProgressView(context: Context, attrs: AttributeSet?) : View(context, attrs, 0) {

    private var strokeWidth: Float
    /**
     * Takes a fraction of the circle but stores the sweep in degrees. Setting 0.25 stores 90, and
     * reading progress returns 90. Each set triggers a redraw.
     */
    var progress: Float = 0f
        set(value) {
            field = value * DEGREES
            invalidate()
        }
    private var startColor: Int
    private var endColor: Int
    private var trackColor: Int

    private val progressPaint: Paint
    private val trackPaint: Paint
    private val gradient: Shader

    private val arcBounds = RectF()
    private val gradientMatrix = Matrix()

    init {
        val styledAttributes = context.obtainStyledAttributes(
            attrs, R.styleable.MelviMexProgressView
        )

        // Used when the stroke width attribute is absent: 4 dp converted to pixels.
        val defaultStrokeWidth = ViewUtils.dpToPx(context, 4f)
        strokeWidth = styledAttributes.getDimension(
            R.styleable.MelviMexProgressView_dp_strokeWidth, defaultStrokeWidth.toFloat()
        )

        val defaultStartColor = ContextCompat.getColor(context, android.R.color.white)
        startColor = styledAttributes.getColor(
            R.styleable.MelviMexProgressView_dp_startColor, defaultStartColor
        )

        val defaultEndColor = ContextCompat.getColor(context, android.R.color.black)
        endColor = styledAttributes.getColor(
            R.styleable.MelviMexProgressView_dp_endColor, defaultEndColor
        )

        // The attribute is a percentage. For example, 75 becomes 0.75, and the setter stores a 270
        // degree sweep.
        progress = styledAttributes.getInt(R.styleable.MelviMexProgressView_dp_progress, 0)
            .toFloat()/100

        trackColor = styledAttributes.getColor(
            R.styleable.MelviMexProgressView_dp_trackColor,
            Color.TRANSPARENT
        )

        // All attribute values are read above, before the TypedArray is released.
        styledAttributes.recycle()

        // The shader spans y from 0 to 2 here. onLayout scales it by height/2, so in a 300 px tall
        // view it runs from startColor at the top to endColor at the bottom, clamped beyond those
        // ends.
        val gradientHeight = 2f
        gradient = LinearGradient(
            0f, 0f, 0f, gradientHeight, startColor, endColor, Shader.TileMode.CLAMP
        )

        val progressPaintFlags = Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG
        progressPaint = Paint(progressPaintFlags).apply {
            style = Paint.Style.STROKE
            strokeWidth = this@MelviMexProgressView.strokeWidth
            shader = gradient
        }

        trackPaint = Paint(progressPaintFlags).apply {
            style = Paint.Style.STROKE
            strokeWidth = this@MelviMexProgressView.strokeWidth
            color = trackColor
        }

    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawArc(
            arcBounds, START_ANGLE, progress, false, progressPaint
        )

        // The default track color is transparent, which means no track is drawn. The track starts
        // where progress ends: with progress 90, it starts at 0 degrees and sweeps 270.
        if (trackColor != Color.TRANSPARENT) {
            canvas.drawArc(
                arcBounds, progress + START_ANGLE, DEGREES - progress, false,
                trackPaint
            )
        }
    }

    override fun onLayout(
        changed: Boolean, left: Int, top: Int, right: Int, bottom: Int
    ) {
        // The stroke is centered on the arc path, so insetting by half the stroke plus padding
        // keeps it inside the view. A 100 px wide view with a 10 px stroke and no padding gets
        // left 5 and right 95.
        val halfStrokeWidth = strokeWidth / 2
        val arcLeft = paddingLeft + halfStrokeWidth
        val arcTop = paddingTop + halfStrokeWidth
        val arcRight = right - left - halfStrokeWidth - paddingRight
        val height = (bottom - top).toFloat()
        val arcBottom = height - halfStrokeWidth - paddingBottom
        arcBounds.set(arcLeft, arcTop, arcRight, arcBottom)

        val heightMultiplier = height / 2f
        // Stretches the 0 to 2 gradient to cover the full view height.
        gradientMatrix.setScale(1f, heightMultiplier)
        gradient.setLocalMatrix(gradientMatrix)
    }

    companion object {

        /**
         * Canvas angles grow clockwise from three o'clock, so -90 is the top of the circle.
         */
        private const val START_ANGLE = -90F
        private const val DEGREES = 360F
    }

}
