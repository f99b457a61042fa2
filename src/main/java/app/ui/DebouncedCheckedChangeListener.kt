/*
 * Passes every check change to onImmediateChange. onDebouncedChange runs only when more than 1000
 * ms have passed since the previous change. Every change resets the timestamp, so changes at 0,
 * 800 and 1700 ms forward only the first.
 */
package app.ui

import android.os.SystemClock
import android.widget.CompoundButton

abstract class DebouncedCheckedChangeListener : CompoundButton.OnCheckedChangeListener {
    var lastCheckTime: Long = 0
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        onImmediateChange(buttonView, isChecked)
        val now = SystemClock.elapsedRealtime()
        if (now - lastCheckTime > 1000) onDebouncedChange(buttonView, isChecked)
        lastCheckTime = now
    }
    abstract fun onImmediateChange(buttonView: CompoundButton?, isChecked: Boolean)
    abstract fun onDebouncedChange(buttonView: CompoundButton?, isChecked: Boolean)
}
