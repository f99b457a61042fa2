/*
 * Reacts to the passcode widget. Typing the first digit fades out any earlier status message. A
 * complete passcode disables the input, shows progress and starts PIN verification. No result is
 * handled here; the input stays disabled until the dialog re-enables it.
 */
package com.alsabex.selfcare.ui.dialog;

import android.view.View;

import com.alsabex.selfcare.AmApplication;
import com.alsabex.selfcare.ui.widget.PasscodeInputView;

import app.animation.ViewAnimations;

public class PasscodeInputListener implements PasscodeInputView.PasscodeInputListener {

    public final UserPasscodeValidateDialog dialog;

    public PasscodeInputListener(UserPasscodeValidateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onFirstFieldFilled() {
        ViewAnimations.fadeTo(dialog.views.statusText, 600, 0f);
    }

    @Override
    public void onPasscodeEntered(String passcode) {

        UserPasscodeValidateDialog.PasscodeViews views = dialog.views;

        views.passcodeInput.setEnabled(false);
        ViewAnimations.fadeTo(views.statusText, 700, 0f);
        views.progress.setVisibility(View.VISIBLE);

        // The returned Disposable joins the dialog's CompositeDisposable, so onStop or onDestroy
        // cancels a verification still in flight.
        dialog.disposables.add(AmApplication.getInstance().getAppCache().getAccountApi().getAuthProvider().verifyPin(passcode));

    }
}
