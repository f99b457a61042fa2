/*
 * Opens a two-button confirmation built from the pre-browser title, message and button strings.
 * The positive button runs an ActionCompletionTask and the negative one an
 * EmptyActionDialogRunnable, both for the same dialog.
 */
package com.alsabex.selfcare.ui.dialog.action;

import android.view.View;

import app.dialog.EmptyActionDialogRunnable;

import com.alsabex.selfcare.id.R;

import app.animation.DialogHelper;

/**
 * Asks for confirmation before secondaryAction runs; nothing happens when that action is absent.
 */
public class PreBrowserClickListener implements View.OnClickListener {

    public final CommonActionDialog dialog;

    public PreBrowserClickListener(final CommonActionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View view) {

        if (dialog.config.secondaryAction != null) {
            // A new ActionCompletionTask is made per tap and reads the config only when the
            // positive button is pressed.
            DialogHelper.buildDialogWithCallbacks(dialog,
                    dialog.getString(R.string.promo_purchase_dialog_pre_browser_dialog_title),
                    dialog.getString(R.string.promo_purchase_dialog_pre_browser_dialog_message),
                    new ActionCompletionTask(dialog),
                    new EmptyActionDialogRunnable(dialog),
                    dialog.getString(R.string.promo_purchase_dialog_pre_browser_dialog_button_positive),
                    dialog.getString(R.string.promo_purchase_dialog_pre_browser_dialog_button_negative))
                    .show();
        }
    }
}
