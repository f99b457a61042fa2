package com.alsabex.selfcare.ui.dialog

import android.content.Context
import app.animation.DialogHelper
import app.prefs.AppConfig
import com.alsabex.selfcare.id.R

/**
 * Guests are restricted (see [AppConfig.isRestricted]): an action they may not take shows this
 * dialog, which tells them to sign in, instead of going ahead.
 */
object RestrictionDialog {
    @JvmStatic
    fun isRestricted(): Boolean = AppConfig.getInstance().isRestricted()

    @JvmStatic
    fun show(context: Context) {
        DialogHelper.buildDialog(
            context,
            context.getString(R.string.restriction_dialog_title),
            context.getString(R.string.restriction_dialog_message)
        ).show()
    }
}
