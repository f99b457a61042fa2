/*
 * Draws a page indicator under a RecyclerView's items, in onDraw so it sits beneath item views.
 * The dot of the first visible position is drawn as a wider rounded bar and the others as circles.
 * Constructor sizes are given in dp and converted to pixels once in init, using the system display
 * density.
 */
package app.indicator

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class SelectedDotDecoration(
    @ColorInt private val selectedColor: Int,
    @ColorInt val inactiveColor: Int,
    dotSize: Int = 4, // in DP
    spacing: Int = 8, // in DP
    selectedWidthFactor: Float = 1.3f,
    bottomOffset: Int = 8, // in DP
    strokeWidth: Int = 2, // in DP
) : RecyclerView.ItemDecoration() {

    private val paint: Paint = Paint()
    private val bottomOffset: Float
    private val dotSize: Float
    private val spacing: Float
    private val selectedWidth: Float
    private val cornerRadius: Float = 10f

    init {
        val density = Resources.getSystem().displayMetrics.density
        // With the defaults at density 2, bottomOffset is 16, dotSize 8, spacing 16 and
        // selectedWidth 10.4 px.
        this.bottomOffset = bottomOffset * density
        this.dotSize = dotSize * density
        this.spacing = spacing * density
        // dotSize is already in pixels, so density is not applied again.
        this.selectedWidth = this.dotSize * selectedWidthFactor

        paint.strokeCap = Paint.Cap.ROUND
        paint.style = Paint.Style.FILL_AND_STROKE
        paint.strokeWidth = strokeWidth * density
        paint.isAntiAlias = true
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // Twice bottomOffset is reserved under each item, for example 32 px at density 2.
        outRect.bottom = (bottomOffset * 2).toInt()
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(canvas, parent, state)

        val itemCount = parent.adapter?.itemCount ?: 0
        val parentWidth = parent.width
        val totalSpacing = spacing * maxOf(0, itemCount - 1)
        // One slot is widened to selectedWidth, so 3 items give 10.4 + 2 * 8 = 26.4 px. With the
        // 32 px of gaps, startX in a 1080 px list is (1080 - 58.4) / 2 = 510.8.
        val selectedItemWidth = if (itemCount > 0) selectedWidth + (itemCount - 1) * dotSize else itemCount * dotSize
        val totalWidth = selectedItemWidth + totalSpacing

        var startX = (parentWidth - totalWidth) / 2f
        val centerY = parent.height - bottomOffset

        val layoutManager = parent.layoutManager as LinearLayoutManager
        val position = layoutManager.findFirstVisibleItemPosition()
        // With no visible item, nothing is drawn, not even inactive dots.
        if (position == -1) {
            return
        }

        for (i in 0 until itemCount) {
            if (i == position) {
                paint.color = selectedColor

                // The bar's left edge is startX, and its height equals dotSize, centered on
                // centerY.
                val rect = RectF(
                    startX,
                    centerY - (dotSize / 2),
                    startX + selectedWidth,
                    centerY + (dotSize / 2)
                )

                canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint)
                // Advancing by the wider width shifts every later dot right by selectedWidth minus
                // dotSize.
                startX += selectedWidth + spacing
            } else {
                paint.color = inactiveColor
                canvas.drawCircle(startX, centerY, dotSize / 2, paint)
                startX += dotSize + spacing
            }
        }
    }
}
