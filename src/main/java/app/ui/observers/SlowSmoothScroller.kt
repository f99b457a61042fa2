package app.ui.observers

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller

/**
 * A smooth scroller that moves at a third of the default speed.
 */
class SlowSmoothScroller(context: Context) : LinearSmoothScroller(context) {

    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
        // Three times the time per pixel, so the scroll runs slower.
        return super.calculateSpeedPerPixel(displayMetrics) * 3
    }
}
