/*
 * Mirrors DialogNegativeListener for the primary button. A primaryHandler returning true closes
 * the dialog and false keeps it open. With no handler, the dialog is finished and primaryAction,
 * if set, is posted so it runs after this click completes.
 */
package com.alsabex.selfcare.ui.dialog;

import android.view.View;

public class DialogPositiveListener implements View.OnClickListener {

    public final CustomDialog dialog;

    public DialogPositiveListener(CustomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if(dialog.config.primaryHandler != null) {
            boolean done = dialog.config.primaryHandler.onClick(dialog, view);
            if(done) dialog.finish();
        } else {
            dialog.finish();
            if(dialog.config.primaryAction != null) {
                dialog.views3.primaryButton.post(dialog.config.primaryAction);
            }
        }
    }
}
