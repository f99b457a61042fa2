/*
 * Dot-indicator decoration that converts its dot spacing from dp to pixels and also gives every
 * item a fixed bottom offset. Both conversions use the system display density.
 */
package ui.spacing

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.indicator.DotIndicatorDecoration

class SpacingItemDecoration(inactiveColor: Int, activeColor: Int, space: Float) :
    DotIndicatorDecoration(inactiveColor, activeColor, displayDensity * space) {

    /**
     * 30 dp in pixels, truncated; at density 2.0 this gives 60.
     */
    private val bottomSpacing = (bottomSize * displayDensity).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // Overwrites whatever bottom offset the superclass set, while its left, top and right
        // values stay.
        outRect.bottom = bottomSpacing
    }

    companion object {
        /**
         * Resources.getSystem() needs no Context. The value is read once per process and is shared
         * by every instance.
         */
        private val displayDensity = Resources.getSystem().displayMetrics.density
        private const val bottomSize = 30
    }
}
