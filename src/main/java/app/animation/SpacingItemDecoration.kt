/*
 * Adds spacing around each RecyclerView item, given in dp and converted to pixels for the display
 * density. A side with a zero or negative value keeps whatever the base class set. The item at
 * adapter position 0 gets no top spacing, so a vertical list has gaps between items but none above
 * the first.
 */
package app.animation

import android.content.Context
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(
        val left: Float,
        val top: Float,
        val right: Float,
        val bottom: Float
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        if (left > 0) {
            outRect.left = dpToPixels(left, parent.context)
        }

        if (parent.getChildAdapterPosition(view) != 0) {
            if (top > 0) {
                outRect.top = dpToPixels(top, parent.context)
            }
        }

        if (right > 0) {
            outRect.right = dpToPixels(right, parent.context)
        }

        if (bottom > 0) {
            outRect.bottom = dpToPixels(bottom, parent.context)
        }
    }

    companion object {
        @JvmStatic
        fun dpToPixels(value: Float, context: Context): Int {
            // The result is truncated, so 1.5 dp at density 3.0 gives 4.5, which becomes 4 pixels.
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.resources.displayMetrics).toInt()
        }
    }
}
