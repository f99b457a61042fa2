/*
 * On each draw, every child on screen whose adapter position lies in the boost range gets a tinted
 * rectangle as tall as the child and as wide as the list inside its padding.
 */
package reinstate

import android.graphics.Canvas
import android.graphics.Paint
import androidx.recyclerview.widget.RecyclerView

/**
 * Shades the boost options' rows ([PlanDetailsAdapter.boostStart], [PlanDetailsAdapter.boostEnd))
 * so they read as one block under their header.
 */
class PlanDetailsDecoration(private val adapter: PlanDetailsAdapter) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply { color = 0x14000000 }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            // A child being removed reports position -1, which falls outside any range starting at
            // 0 or above.
            val position = parent.getChildAdapterPosition(child)
            if (position >= adapter.boostStart && position < adapter.boostEnd) {
                c.drawRect(parent.paddingLeft.toFloat(), child.top.toFloat(),
                    (parent.width - parent.paddingRight).toFloat(), child.bottom.toFloat(), paint)
            }
        }
    }
}
