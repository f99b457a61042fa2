/*
 * Paints a row of rounded line segments over a RecyclerView as a page indicator. Each item gets a
 * segment in the inactive color, and then the first visible item's segment is redrawn in white.
 * While that item is partly scrolled past its left edge, its eased scroll fraction shrinks its
 * white segment from the left and grows the next one, so the highlight slides along. Sizes are
 * given in dp and scaled by density once, at construction.
 */
package app.ui.indicator

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.animation.ViewUtils

class IndicatorItemDecoration(dotWidth: Float = 24f, strokeWidth: Float = 2f, dotLength: Float = 32f,
                              dotSpacing: Float = 4f, private val alwaysVisible: Boolean = true) : RecyclerView.ItemDecoration() {

    companion object{
        val density = ViewUtils.getDensity()
    }

    private val activeColor: Int
    private val inactiveColor: Int
    private val dotWidth: Float
    private val dotLength: Float
    private val dotSpacing: Float
    private val interpolator = AccelerateDecelerateInterpolator()
    private val paint = Paint()

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        val adapter = parent.adapter ?: return
        val count: Int = adapter.itemCount
        // With alwaysVisible false, an empty or single-item list draws nothing. Otherwise even
        // zero items reach the loop below, which then draws no segments.
        if (!alwaysVisible && count < 2) {
            return
        }
        val width = parent.width
        // Worked example at density 1 with the defaults: 3 items give 32*3 + 4*2 = 104 px, so on a
        // 360 px wide list drawing starts at (360-104)/2 = 128.
        val dotsLength = dotLength * count + dotSpacing * Math.max(count - 1, 0)
        var startX = (width - dotsLength) / 2f
        var x = startX
        // dotWidth serves as the vertical offset of the line, not its thickness; the thickness
        // comes from the paint's stroke width.
        val y = dotWidth
        paint.color = inactiveColor
        var i = 0
        while (i < count) {
            c.drawLine(x, y, x + dotLength, y, paint)
            x += dotLength + dotSpacing
            i++
        }
        // This cast throws if the RecyclerView uses a layout manager that is not a
        // LinearLayoutManager.
        val layoutManager = parent.layoutManager as LinearLayoutManager
        val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
        if (firstVisiblePosition == RecyclerView.NO_POSITION) {
            return
        }
        val firstView = layoutManager.findViewByPosition(firstVisiblePosition)
        val firstViewLeft = firstView?.left
        val firstViewWidth = firstView?.width
        if (firstViewLeft != null && firstViewWidth != null) {
            // Fraction scrolled before easing: a left edge at -100 on a 400 px wide item gives
            // 0.25, and an item sitting flush gives 0.
            val alpha = interpolator.getInterpolation(-firstViewLeft.toFloat() / firstViewWidth)
            paint.color = activeColor
            startX += firstVisiblePosition * (dotLength + dotSpacing)
            val drawShrinking = alpha != 0f
            if (!drawShrinking) {
                c.drawLine(startX, y, startX + dotLength, y, paint)
            } else {
                val alphaedStartX: Float = startX + dotLength * alpha
                // Shrinking the first dot
                c.drawLine(alphaedStartX, y, startX + dotLength, y, paint)
                if (firstVisiblePosition < count - 1) {
                    // Growing the second dot
                    val startX2 = startX + (dotLength + dotSpacing)
                    c.drawLine(startX2, y, startX2 + dotLength * alpha, y, paint)
                }
            }
        }
    }

    init {
        activeColor = Color.WHITE
        inactiveColor = 0x66ffffff
        this.dotWidth = dotWidth * density
        this.dotLength = dotLength * density
        this.dotSpacing = dotSpacing * density
        paint.strokeCap = Paint.Cap.ROUND
        paint.strokeWidth = strokeWidth * density
        paint.style = Paint.Style.STROKE
        paint.isAntiAlias = true
    }
}
