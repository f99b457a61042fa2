/*
 * Shows a title-and-message dialog, with no action buttons, on top of the holder's dialog.
 */
package com.alsabex.selfcare.ui.dialog.action;

import android.app.Dialog;

import app.animation.DialogHelper;

public class ShowDialogTask implements Runnable {

    public final CommonActionDialog.ActionDialogHolder parent;
    public final String title;
    public final String message;

    public ShowDialogTask(final CommonActionDialog.ActionDialogHolder parent, final String title, final String message) {
        this.parent = parent;
        this.title = title;
        this.message = message;
    }

    @Override
    public void run() {
        final Dialog dlg = DialogHelper.buildDialogNoActions(parent.dialog, title, message);
        dlg.show();
        // Set after show; with cancelable false, the back key and outside touches do not dismiss
        // it.
        dlg.setCancelable(false);

    }
}
