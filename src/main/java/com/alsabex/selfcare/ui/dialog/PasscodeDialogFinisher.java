/*
 * Runnable that finishes the passcode dialog owning the given views. The dialog posts it 500 ms
 * after a correct passcode so the verified message is seen first.
 */
package com.alsabex.selfcare.ui.dialog;

public class PasscodeDialogFinisher implements Runnable {

    public final UserPasscodeValidateDialog.PasscodeViews views;

    public PasscodeDialogFinisher(UserPasscodeValidateDialog.PasscodeViews views) {
        this.views = views;
    }

    @Override
    public void run() {
        views.dialog.finish();
    }
}
