/*
 * Draws a row of page dots centered horizontally near the bottom of a RecyclerView, over its
 * items, and reserves space under every item for them. Each pass paints one dot per adapter item
 * in the inactive color, then repaints the dot of the first visible position in the selected
 * color. The private constructor sets sizes from the system display density, and both public
 * constructors chain to it. The Context constructor also configures the paint and loads both
 * colors from resources.
 */
package app.indicator

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Interpolator
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alsabex.selfcare.id.R
import androidx.core.content.ContextCompat

open class DotIndicatorDecoration : RecyclerView.ItemDecoration {

    val paint: Paint
    var selectedIndex = -1
    var inactiveColor = 1728053247
    val bottomOffset: Int

    var dotSize: Float
    val spacing: Float
    val interpolator: Interpolator

    private constructor() {
        interpolator = AccelerateDecelerateInterpolator()
        paint = Paint()

        val density = Resources.getSystem().displayMetrics.density

        // With density 2, bottomOffset is 48 px, dotSize 8 px and spacing 16 px.
        bottomOffset = (3 * 8 * density).toInt()
        dotSize = (4 * density).toFloat()
        spacing = density * 8
    }

    constructor(context: Context?) : this() {
        val density = Resources.getSystem().displayMetrics.density

        paint.strokeCap = Paint.Cap.ROUND;
        paint.strokeWidth = (2 * density).toFloat()
        paint.style = Paint.Style.FILL_AND_STROKE
        paint.isAntiAlias = true

        // With a null context, both colors keep their initial values.
        context?.let {
            selectedIndex = ContextCompat.getColor(it, R.color.circlesPrimary)
            inactiveColor = ContextCompat.getColor(it, R.color.circlesBG_04)
        }
    }

    // Leaves the paint with its default style
    constructor(
        @ColorInt selectedIndex: Int,
        @ColorInt inactiveColor: Int,
        dotSize: Float
    ) : this() {
        this.selectedIndex = selectedIndex
        this.inactiveColor = inactiveColor
        this.dotSize = dotSize
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // Every item gets bottomOffset plus spacing below it, for example 48 + 16 = 64 px at
        // density 2.
        outRect.bottom = bottomOffset + spacing.toInt()
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)

        val totalLength: Float = dotSize * (parent.adapter?.itemCount ?: 0)
        val itemSpacingTotal = Math.max(0, (parent.adapter?.itemCount ?: 0) - 1) * spacing
        val indicatorTotalWidth = totalLength + itemSpacingTotal
        // With 3 items at density 2 in a 1080 px wide list, the dots take 24 px, the gaps take 32
        // px, and indicatorStartX is (1080 - 56) / 2 = 512.
        val indicatorStartX = (parent.width - indicatorTotalWidth) / 2f

        val indicatorPosY = parent.height.toFloat() - bottomOffset

        paint.color = inactiveColor

        val itemWidth: Float = dotSize + spacing

        var start = indicatorStartX
        for (i in 0 until (parent.adapter?.itemCount ?: 0)) {
            c.drawCircle(start, indicatorPosY, dotSize / 2, paint)
            start += itemWidth
        }

        // Any layout manager other than LinearLayoutManager makes this cast throw
        // ClassCastException.
        val layoutManager = parent.layoutManager as LinearLayoutManager
        val highlightPosition = layoutManager.findFirstVisibleItemPosition()
        // When no item is visible, only the inactive dots stay drawn.
        if (highlightPosition == -1) {
            return
        }

        val firstView: View? = layoutManager.findViewByPosition(highlightPosition)
        val width: Int = firstView!!.left
        val itemwidth: Int = firstView.width

        val progress: Float = interpolator.getInterpolation((width * -1).toFloat() / itemwidth)

        paint.color = selectedIndex

        // The selected dot reuses the loop's step, so in the same example position 2 lands at 512
        // + 2 * 24 = 560.
        start = indicatorStartX + highlightPosition * itemWidth

        c.drawCircle(start, indicatorPosY, dotSize / 2, paint)
    }
}
