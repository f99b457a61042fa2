/*
 * Back-button taps call showPendingDialog on the dialog rather than finishing it, as the close
 * button does.
 */
package com.alsabex.selfcare.ui.dialog.action;

import android.view.View;

public class BackButtonListener implements View.OnClickListener {

    public final CommonActionDialog dialog;

    public BackButtonListener(final CommonActionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.showPendingDialog();
    }
}
