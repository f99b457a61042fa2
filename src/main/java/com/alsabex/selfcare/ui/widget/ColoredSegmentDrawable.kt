/*
 * Draws two overlapping filled lower half-ovals in two colours, leaving a thin curved band at the
 * bottom; one paint is recoloured between them.
 */
package com.alsabex.selfcare.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import com.alsabex.selfcare.id.R
import androidx.core.content.ContextCompat

class ColoredSegmentDrawable(context: Context, attrs: AttributeSet?) : android.view.View(context, attrs, 0) {
    val paint: Paint = Paint()
    val bounds: RectF = RectF()

    init {
        paint.color= ContextCompat.getColor(context, R.color.circlesSeconday_03)
        paint.style=Paint.Style.FILL
        paint.strokeWidth=50f
        paint.isAntiAlias=true;
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Sweeping 0 to 180 degrees fills the lower half; for width 100 and height 60 the oval
        // spans y -300..60, so its lowest point touches the centre of the bottom edge.
        bounds.set((-1 * measuredWidth).toFloat(), (measuredWidth * -3).toFloat(), (measuredWidth * 2).toFloat(), (measuredHeight).toFloat())
        paint.color = ContextCompat.getColor(context, R.color.circlesSeconday_01)
        canvas.drawArc(bounds, 0.toFloat(), 180.0f, false, paint);
        // Drawn second and 16 px shorter, this oval covers the first except for a strip that is 16
        // px thick at the centre.
        bounds.set((-1 * measuredWidth).toFloat(), (measuredWidth * -3).toFloat(), (measuredWidth * 2).toFloat(), (measuredHeight-16).toFloat())
        paint.color = ContextCompat.getColor(context, R.color.circlesSeconday_03)
        canvas.drawArc(bounds, 0.toFloat(), 180f, false, paint);
    }
}
