/*
 * Decides what accepting the pre-browser confirmation does, using the dialog's config,
 * disposables, fallback runnable and views.
 */
package com.alsabex.selfcare.ui.dialog.action;

import app.purchase.actions.PurchaseAction;

import com.alsabex.selfcare.ui.dialog.DialogLauncher;

/**
 * Runs when the pre-browser confirmation is accepted, choosing between user validation and
 * performing the dialog's secondaryAction.
 */
public class ActionCompletionTask implements Runnable {

    public final CommonActionDialog dialog;

    public ActionCompletionTask(final CommonActionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {

        final PurchaseAction closeAction = dialog.config.secondaryAction;
        // An enabled secondary action is not performed here; user validation receives the dialog's
        // fallbackRunnable instead.
        if(closeAction != null && closeAction.isEnabled()) {
            DialogLauncher.launchUserValidation(dialog.fallbackRunnable);
        } else {

            if(closeAction != null) {
                boolean consumed = closeAction.perform(dialog.disposables, dialog);

                // A false result from perform ends the dialog: finish first, then the finish
                // callback.
                if (!consumed) {
                    dialog.finish();
                    dialog.runFinishCallback();
                }
            }
            // Reached for a disabled or absent action, so the views return to the default state
            // even when nothing was performed.
            dialog.views.showDefaultState();
        }

    }
}
