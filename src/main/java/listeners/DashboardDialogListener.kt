package listeners

import com.alsabex.selfcare.v2.main.LegacyDashboardActivity

/**
 * A dashboard dialog's button action; [kind] picks it.
 * Kind 2 is "Retry now" of the failed Circles Switch migration: the upgrade page (2014) opens again,
 * as from the upgrade offer.
 */
class DashboardDialogListener(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            2 -> (target as LegacyDashboardActivity).createPageFragment(2014, true)
        }
    }
}
