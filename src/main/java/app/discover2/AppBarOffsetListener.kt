/*
 * Turns the continuous app bar offset into three states. lastState drops repeats, so the callback
 * runs only when the state changes.
 */
package app.discover2

import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

/**
 * Notifies the callback only when the state changes:
 * 2 when fully expanded, 0 when fully collapsed, 1 in between.
 */
class AppBarOffsetListener(private val callback: (AppBarLayout, Int) -> Unit) : AppBarLayout.OnOffsetChangedListener {

    /**
     * -1 matches none of the states, so the first offset always triggers a callback.
     */
    private var lastState = -1

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        when {
            verticalOffset == 0 -> if (lastState != 2) {
                callback(appBarLayout, 2)
                lastState = 2
            }
            // The offset grows more negative as the bar collapses, so abs is compared with the
            // range. With a range of 300, an offset of -300 gives state 0 and -120 gives state 1.
            abs(verticalOffset) == appBarLayout.totalScrollRange -> if (lastState != 0) {
                callback(appBarLayout, 0)
                lastState = 0
            }
            else -> if (lastState != 1) {
                callback(appBarLayout, 1)
                lastState = 1
            }
        }
    }
}
