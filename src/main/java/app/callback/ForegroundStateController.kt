/*
 * Answers onStop with whether this process currently has foreground importance, read from
 * ActivityManager's memory state and logged.
 */
package app.callback

import android.app.ActivityManager

class ForegroundStateController : Selectable {

    @Synchronized
    override fun onStop(): Boolean {
        val memoryInfo = ActivityManager.RunningAppProcessInfo()
        ActivityManager.getMyMemoryState(memoryInfo)
        // Any other importance, including visible, yields false.
        val isOnForeground =
                memoryInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
        timber.log.Timber.tag("AppStateController").d("App in foreground: $isOnForeground")
        return isOnForeground
    }

    override fun setEnabled(enableTimeout: Boolean) {
        // noop
    }
}
