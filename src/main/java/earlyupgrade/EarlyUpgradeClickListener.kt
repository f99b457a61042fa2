package earlyupgrade

import android.view.View
import com.alsabex.selfcare.ui.dialog.CustomDialog
import com.alsabex.selfcare.v2.main.MainActivity

/**
 * A button of the early-upgrade dialogs; [kind] picks it.
 * Kind 3 is the positive button of the early-upgrade success dialog: the port-in is now pending, so
 * the dashboard is loaded again to show it, and the dialog closes.
 */
class EarlyUpgradeClickListener(private val target: Any, private val kind: Int) : CustomDialog.DialogConfig.ButtonClickHandler {
    override fun onClick(activity: CustomDialog, v: View): Boolean {
        when (kind) {
            3 -> (target as? MainActivity)?.refreshDashboard()
        }
        return true
    }
}
