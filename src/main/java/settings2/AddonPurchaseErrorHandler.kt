package settings2

import app.animation.DialogHelper
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.v2.settings.view.IntlSettingsFragment
import io.reactivex.functions.Consumer
import ui.dialog.InfoDialogActivity

/**
 * The addon (un)subscription failed: its dialog closes and the screen shows the error. [kind] tells
 * which request failed (0: the addon subscription toggle).
 */
class AddonPurchaseErrorHandler(
    private val dialog: InfoDialogActivity,
    private val fragment: IntlSettingsFragment,
    private val kind: Int
) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        dialog.finish()
        val context = fragment.context ?: return
        DialogHelper.buildDialog(
            context,
            context.getString(R.string.dialog_error_title),
            error.message ?: context.getString(R.string.dialog_error_message_unknown)
        ).show()
    }
}
