/*
 * Fills a square view with the top cap of a circle three widths across, drawn with one paint set
 * up at construction.
 */
package com.alsabex.selfcare.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import com.alsabex.selfcare.id.R
import androidx.core.content.ContextCompat

class BottomCurveDrawable(context: Context, attrs: AttributeSet?) : android.view.View(context, attrs, 0) {
    val paint: Paint = Paint()
    val bounds: RectF = RectF()

    init {
        paint.color= ContextCompat.getColor(context, R.color.circlesPrimary)
        paint.style=Paint.Style.FILL
        paint.isAntiAlias=true;
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // For width 100 the bounds span x -100..200 and y 0..300, a circle of diameter 300 centred
        // at (50, 150); clipping to the view leaves its top touching the middle of the top edge.
        bounds.set((-1*measuredWidth).toFloat(), 0f, (measuredWidth * 2).toFloat(), (measuredWidth * 3).toFloat())
        canvas.drawOval(bounds, paint);
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
 //keep the view square: height follows the measured width
        setMeasuredDimension(measuredWidth, measuredWidth);
    }
}
