package tasks

import com.alsabex.selfcare.v2.main.LegacyDashboardActivity

/**
 * An action the dashboard posts to its handler to run a moment later; [kind] picks it.
 * Kind 2 is the logout of screen 3001 (asked without "kick").
 */
class DeferredActionRunnable(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            2 -> (target as LegacyDashboardActivity).logout()
        }
    }
}
