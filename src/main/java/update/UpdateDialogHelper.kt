package update

import android.app.Dialog
import android.content.Context
import android.view.View
import app.article.AppUpdateClickListener
import com.alsabex.selfcare.id.R

/**
 * Shows the update-app prompt in the dashboard's dialog. "Update now" opens the store (see
 * AppUpdateClickListener); "Later" is offered, and the dialog cancellable, only when the update
 * is not forced.
 */
class UpdateDialogHelper {

    fun show(dialog: Dialog, context: Context, dismissable: Boolean) {
        if (dialog.isShowing) return
        dialog.setContentView(R.layout.dialog_update_app)
        dialog.setCancelable(dismissable)
        dialog.findViewById<View>(R.id.update_app_button)
            .setOnClickListener(AppUpdateClickListener(null, context, dialog, 1))
        val later = dialog.findViewById<View>(R.id.update_app_later)
        later.visibility = if (dismissable) View.VISIBLE else View.GONE
        later.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }
}
