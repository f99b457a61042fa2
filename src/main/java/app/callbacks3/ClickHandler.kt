package app.callbacks3

import android.app.Activity
import android.view.View
import sphere.viewmodel.LostCardDialog

/**
 * Click of a dialog button, by kind: 14 is the lost-card dialog's confirm, which reports OK to the
 * dialog's target and closes the dialog.
 */
class ClickHandler(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            14 -> {
                val dialog = target as LostCardDialog
                dialog.targetFragment?.onActivityResult(dialog.targetRequestCode, Activity.RESULT_OK, null)
                dialog.dialog?.dismiss()
            }
        }
    }
}
