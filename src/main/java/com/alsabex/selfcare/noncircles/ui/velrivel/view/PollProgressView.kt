/*
 * A segmented progress bar built on SectionProgressView. It paints its container gray, fills the
 * filled part with a gradient from circlesPrimary to circlesSeconday_01, and draws a circle at the
 * fill's edge.
 */
package com.alsabex.selfcare.noncircles.ui.velrivel.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import com.alsabex.commonui.views.SectionProgressView
import com.alsabex.selfcare.id.R
import androidx.core.content.ContextCompat

class PollProgressView(context: Context, attrs: AttributeSet?) : SectionProgressView(context, attrs, 0) {

  private var circlePaint =
      Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.circlesPrimary)
        strokeWidth = 1f
        style = Paint.Style.FILL
      }

  init {
    containerPaint.color = ContextCompat.getColor(context, R.color.gray_disabled)
  }

  override fun onDraw(canvas: Canvas) {
    // The gradient is rebuilt on every draw so that it ends at the current filled x. CLAMP repeats
    // the end colour past that point.
    fillPaint.shader = LinearGradient(
        0f, 0f,
        segmentToX(filledSegmentCount),
        height.toFloat(),
        ContextCompat.getColor(context, R.color.circlesPrimary),
        ContextCompat.getColor(context, R.color.circlesSeconday_01),
        Shader.TileMode.CLAMP)
    super.onDraw(canvas)
    val radius = height / 2f
    // The circle's diameter is 60% of the height. At 0 segments its centre moves right by the
    // radius, and when full it moves left. With height 20, that is segmentToX(0)+10 and
    // segmentToX(segmentCount)-10, which keeps the circle inside the bar.
    canvas.drawCircle(
        segmentToX(filledSegmentCount) + when (filledSegmentCount) {
          0 -> radius
          segmentCount -> -radius
          else -> 0f
        },
        radius,
        height * .6f / 2f,
        circlePaint)
  }
}
