/*
 * Runnable that finishes the dialog owning the given DobViews, so the close can be posted or
 * delayed.
 */
package com.alsabex.selfcare.ui.dialog;

public class DobDialogFinisher implements Runnable {

    public final UserDOBValidateDialog.DobViews dialog;

    public DobDialogFinisher(UserDOBValidateDialog.DobViews dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.dialog.finish();
    }
}
