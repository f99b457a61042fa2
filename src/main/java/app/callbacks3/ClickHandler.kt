package app.callbacks3

import android.app.Activity
import android.view.View
import app.quilt.DashboardDialogFragment
import com.alsabex.api.model.common.Action
import com.alsabex.instrumentation.clevertap.ClevertapUtils
import sphere.viewmodel.LostCardDialog

/**
 * Click of a dialog button, by kind: 14 is the lost-card dialog's confirm, which reports OK to the
 * dialog's target and closes the dialog.
 */
class ClickHandler(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            // The dashboard dialog's positive button: the action stored under "x_pos_action" goes
            // to the dialog's listener with the "x_bundle" arguments (as the negative button's
            // "x_neg_action" does in MultiActionClickListener 15), then the dialog closes.
            11 -> {
                val dialog = target as DashboardDialogFragment
                val action = dialog.arguments?.getSerializable("x_pos_action") as? Action
                if (action != null) {
                    dialog.listener?.onAction(action, dialog.arguments?.getBundle("x_bundle"))
                    ClevertapUtils.trackAction(action)
                }
                val fragmentManager = dialog.fragmentManager
                if (fragmentManager != null && !fragmentManager.isStateSaved) dialog.dismiss()
            }
            14 -> {
                val dialog = target as LostCardDialog
                dialog.targetFragment?.onActivityResult(dialog.targetRequestCode, Activity.RESULT_OK, null)
                dialog.dialog?.dismiss()
            }
        }
    }
}
