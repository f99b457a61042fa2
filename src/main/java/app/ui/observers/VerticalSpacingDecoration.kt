/*
 * Puts spacing below each RecyclerView child except the adapter's last item, so gaps fall only
 * between rows; while the list has no adapter, no offset is set.
 */
package app.ui.observers

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class VerticalSpacingDecoration(val spacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        parent.adapter?.apply {
            // No spacing below the last item
            if (parent.getChildAdapterPosition(view) != itemCount - 1) {
                outRect.bottom = spacing
            }
        }
    }
}
