package com.alsabex.selfcare.v2.main

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import app.actions.ActionDispatcher
import app.analytics2.IActionTypeController
import com.alsabex.api.model.account.PopupModel
import com.alsabex.api.model.common.Action
import com.alsabex.api.retrofit.exception.GeneralServiceException
import com.alsabex.instrumentation.clevertap.ClevertapUtils
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.dialog.DialogLauncher
import app.quilt.DashboardDialogFragment.Companion.newInstance

/**
 * Shows on [activity] what the dashboard's view model asks for: its popups and service errors,
 * one dialog at a time, and passes actions on to the first handler of [actionDelegate] that
 * takes them.
 */
open class DashboardActionHandler(
    val activity: AppCompatActivity,
    val actionDelegate: ActionDispatcher
) : IActionTypeController {

    override fun onAction(action: Action?, bundle: Bundle?) {
        actionDelegate.findHandler(action, this)?.onAction(action, bundle)
    }

    /** Closes the popup this handler shows, if any. */
    fun dismissCurrentDialog() {
        (activity.supportFragmentManager.findFragmentByTag(DIALOG_TAG) as DialogFragment?)?.dismiss()
    }

    /** Shows the error's description; without one, the unknown-error message. */
    fun showServiceError(error: GeneralServiceException?) {
        if (activity.isFinishing) return
        DialogLauncher.showErrorDialog(
            activity,
            error?.description ?: activity.getString(R.string.dialog_error_message_unknown)
        )
    }

    fun showPopup(popup: Action.Popup, extras: Bundle?) {
        if (activity.isFinishing || activity.supportFragmentManager.isStateSaved) return
        newInstance {
            title = popup.title
            if (!popup.subtitle.isNullOrEmpty()) {
                title += "\n" + popup.subtitle
            }
            message = popup.description
            positiveAction = popup.button?.action
            positiveText = popup.button?.title ?: activity.getString(R.string.close)
            this.extras = extras
        }.show(activity.supportFragmentManager, DIALOG_TAG)
        ClevertapUtils.trackPopup(popup)
    }

    /** Shows a popup sent by the API: its title, message and button text. */
    fun showPopupModel(popup: PopupModel) {
        if (activity.isFinishing || activity.supportFragmentManager.isStateSaved) return
        newInstance {
            title = popup.title
            message = popup.message
            positiveText = popup.buttonTitle ?: activity.getString(R.string.close)
        }.show(activity.supportFragmentManager, DIALOG_TAG)
    }

    companion object {
        const val DIALOG_TAG = "DashboardDialogFragment"
    }
}
