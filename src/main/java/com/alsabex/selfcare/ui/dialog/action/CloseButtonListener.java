/*
 * Close-button taps call showPendingDialog on the dialog rather than finishing it, as
 * BackButtonListener does.
 */
package com.alsabex.selfcare.ui.dialog.action;

import android.view.View;

public class CloseButtonListener implements View.OnClickListener {

    public final CommonActionDialog dialog;

    public CloseButtonListener(final CommonActionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View view) {
        dialog.showPendingDialog();
    }
}
