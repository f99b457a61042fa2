/*
 * Item decoration that sets a left inset of spacing pixels on every item while the list has an
 * adapter; other sides are not set here.
 */
package app.ui.observers

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect,
                                view: View,
                                parent: RecyclerView,
                                state: RecyclerView.State) {
        // With no adapter, the rect is left untouched.
        if (parent.adapter != null) {
            outRect.left = spacing
        }
    }
}
