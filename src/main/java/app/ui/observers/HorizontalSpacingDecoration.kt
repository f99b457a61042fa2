/*
 * Adds the same spacing to the left and right of every RecyclerView child, so neighbouring items
 * end up two spacings apart; nothing is set while the list has no adapter.
 */
package app.ui.observers

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class HorizontalSpacingDecoration(val spacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        parent.adapter?.apply {
            outRect.right = spacing
            outRect.left = spacing
        }
    }
}
