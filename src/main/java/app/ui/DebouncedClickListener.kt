/*
 * Calls onDebouncedClick only when more than interval milliseconds have passed since the last
 * click. Every click resets the timer, even an ignored one.
 */
package app.ui

import android.os.SystemClock
import android.view.View

abstract class DebouncedClickListener(
    var interval: Long = 1000
) : View.OnClickListener {
    var lastClickTime: Long = 0
    final override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime > interval) onDebouncedClick(v)
        lastClickTime = now
    }
    abstract fun onDebouncedClick(v: View)
}
