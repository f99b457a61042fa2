/*
 * Smooth scroller that, when scrolling vertically, aligns the target view's top with the list's
 * top.
 */
package app.quilt

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

class SnapDisabledLayoutManager(context: Context) : LinearSmoothScroller(context) {
    override fun getVerticalSnapPreference(): Int {
        return SNAP_TO_START
    }
}
