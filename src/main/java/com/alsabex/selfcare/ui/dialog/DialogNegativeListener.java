/*
 * Sends a secondary-button click to the config's handler when one is set, and its return value
 * decides whether the dialog closes. Otherwise it closes the dialog and posts the optional
 * secondaryAction2.
 */
package com.alsabex.selfcare.ui.dialog;

import android.view.View;

/**
 * Click listener for the dialog's secondary button.
 */

public class DialogNegativeListener implements View.OnClickListener {

    public final CustomDialog dialog;

    public DialogNegativeListener(CustomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if(dialog.config.secondaryHandler != null) {
            boolean done = dialog.config.secondaryHandler.onClick(dialog, view);
            if(done) dialog.finish();
        } else {
            dialog.finish();
            // Posting to the button's queue runs the action on the UI thread after this click and
            // finish() have returned.
            if(dialog.config.secondaryAction2 != null) {
                dialog.views3.secondaryButton.post(dialog.config.secondaryAction2);
            }
        }
    }
}
