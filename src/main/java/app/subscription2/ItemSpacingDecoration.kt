/*
 * Adds a 12dp top gap above rows of an ItemAdapter list, with the exceptions below, so grouped
 * rows sit flush.
 */
package app.subscription2

import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ItemSpacingDecoration(private val adapter: ItemAdapter) : RecyclerView.ItemDecoration() {

  override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
    super.getItemOffsets(outRect, view, parent, state)

    val position = parent.getChildAdapterPosition(view)
    // No top spacing for the first item and for items strictly between startIndex and endIndex
    if (position == RecyclerView.NO_POSITION || position == 0
        || (position > adapter.startIndex && position < adapter.endIndex)) {

      // For example, with startIndex 2 and endIndex 5, rows 3 and 4 get no gap while rows 2 and 5
      // do.
      outRect.top = 0
    } else {
      val offset = 12f
      // Converts dp to pixels: at density 2.0, 12 becomes 24 px.
      val adjusted = TypedValue.applyDimension(
          TypedValue.COMPLEX_UNIT_DIP,
          offset,
          parent.context.resources.displayMetrics)
      outRect.top = adjusted.toInt()
    }
  }
}
