/*
 * Activity shown as a dialog that asks for the passcode before running a caller-supplied action
 * taken from the static PasscodeDialogArgs.current slot. onCreate binds the views, connects
 * PasscodeInputListener to the input widget and registers passcodeListener with the login cache
 * provider on this activity's handler. PasscodeInputListener starts verification, and
 * passcodeListener reacts to results reported through setSwipeEnabled. On a valid passcode the
 * dialog finishes and the action runs, both 500 ms later; on an invalid passcode or a failed
 * check, the input is cleared and re-enabled.
 */
package com.alsabex.selfcare.ui.dialog;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.util.ActivityUtils;
import app.animation.DialogHelper;
import app.config3.InternalOperationResult;
import app.dashboard.callback.DashboardListener;
import app.payment.prefs.SecurityDetails;
import app.animation.ViewAnimations;
import com.alsabex.selfcare.AmApplication;
import com.alsabex.selfcare.core.controller.internal.InternalLayerException;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.ui.widget.PasscodeInputView;
import ui.dialog.DialogContent;
import ui.dialog.InfoDialogActivity;

public class UserPasscodeValidateDialog extends InfoDialogActivity {

    /**
     * Bound to the main thread's Looper because the activity is created there, so the posted
     * finisher and action run on the UI thread.
     */
    public Handler handler = new Handler();
    public PasscodeViews views;
    /**
     * Holds verifications started by PasscodeInputListener; it is cleared in onStop and disposed
     * in onDestroy.
     */
    public io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    public DashboardListener passcodeListener = new DashboardListener.DashboardListenerAdapter() {
        @Override
        public void setSwipeEnabled(InternalOperationResult result, boolean valid) {
            // success means the check itself completed; valid means the passcode matched. Only
            // when both are true is the verified message shown and the dialog closed.
            if(result.success) {
                if(valid) {
                    views.passcodeInput.setEnabled(true);
                    views.statusText.setText(R.string.registration_pin_code_verified);
                    views.statusText.setTextColor(getResources().getColor(R.color.green));
                    ViewAnimations.fadeTo(views.statusText, 700, 1.0f);
                    views.progress.setVisibility(View.GONE);
                    // Both runnables use the same 500 ms delay on one handler, and the finisher is
                    // queued first.
                    handler.postDelayed(new PasscodeDialogFinisher(views), 500L);

                    if(args.primaryAction != null) {
                        handler.postDelayed(args.primaryAction, 500L);
                    }
                } else {

                    views.showInvalidPasscode();
                }
            } else {

                // A failed check also resets the input, then shows an error dialog only if the
                // activity is not already finishing or destroyed.
                views.showInvalidPasscode();

                if(ActivityUtils.isFinishingOrDestroyed(UserPasscodeValidateDialog.this)) return;
                InternalLayerException ex = result.exception;
                if(ex == null) DialogHelper.buildErrorDialog(UserPasscodeValidateDialog.this, null);
                else DialogHelper.buildErrorDialogForCode(UserPasscodeValidateDialog.this, ex.getErrorCode()).show();
            }
        }
    };


    /**
     * Carries the title, description and primaryAction across the launch; current is one shared
     * slot, so the latest launch wins.
     */
    public static class PasscodeDialogArgs extends DialogContent {
        public static PasscodeDialogArgs current;
    }


    /**
     * Read from the static slot that DialogLauncher fills just before starting this activity; a
     * direct launch that skips that slot leaves args empty or stale.
     */
    public PasscodeDialogArgs args = PasscodeDialogArgs.current != null ? PasscodeDialogArgs.current : new PasscodeDialogArgs();

    @Override
    public int getLayoutRes() {
        return R.layout.user_passcode_validate_dialog_layout;
    }

    @Override
    public String getDialogTitle() {
        // A null or empty title falls back to the generic validate-user title; the description
        // below follows the same rule.
        return TextUtils.isEmpty(args.title) ? getString(R.string.validate_user_dialog_title) : args.title;
    }

    @Override
    public String getDescriptionText() {
        return TextUtils.isEmpty(args.description) ? getString(R.string.security_option_passcode_subtitle) : args.description;
    }

    @Override
    public boolean isFinishOnTouchOutside() {
        // Tapping outside must not dismiss the dialog, so validation cannot be skipped that way.
        return false;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        views = new PasscodeViews(findViewById(android.R.id.content));
        views.passcodeInput.setPasscodeInputListener(new PasscodeInputListener(this));

        SecurityDetails securityDetails = new SecurityDetails(getApplicationContext());
        // The stored first and last identity letters fill the widget's two letter views; a missing
        // or empty value shows "*".
        String firstChar = securityDetails.getPreferences().getString("identity_first_letter", "");
        String lastChar = securityDetails.getPreferences().getString("identity_last_letter", "");
        views.firstLetterView.setText(TextUtils.isEmpty(firstChar) ? "*" : firstChar);
        views.lastLetterView.setText(TextUtils.isEmpty(lastChar) ? "*" : lastChar);

        // Must be matched by removeController in onDestroy, or the cache provider keeps a
        // reference to this destroyed activity.
        AmApplication.getInstance().getAppCache().getLoginApi().getCacheProvider().attachController(passcodeListener, handler);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AmApplication.getInstance().getAppCache().getLoginApi().getCacheProvider().removeController(passcodeListener);
        // Disposes only if something was ever added. After onStop has cleared the container its
        // size is 0, so this branch is skipped then.
        if(disposables != null && disposables.size() > 0) {
            if(!disposables.isDisposed()) disposables.dispose();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // clear() cancels pending verifications but keeps the container usable, so a passcode
        // entered after a restart can still be tracked.
        disposables.clear();
    }

    /**
     * Inner class, so it can reach getResources() and the owning dialog; holds the widgets both
     * listeners update.
     */
    public class PasscodeViews {

        // Owning dialog, finished by PasscodeDialogFinisher
        public final UserPasscodeValidateDialog dialog = UserPasscodeValidateDialog.this;
        public final PasscodeInputView passcodeInput;
        public final TextView statusText;
        public final ProgressBar progress;
        public final TextView firstLetterView;
        public final TextView lastLetterView;

        public PasscodeViews(View root) {

            passcodeInput = (PasscodeInputView)root.findViewById(R.id.passcode_input_view);
            statusText = (TextView)root.findViewById(R.id.dialog_action_status);
            progress = (ProgressBar)root.findViewById(R.id.dialog_progress);
            // The letter views live inside the passcode widget, so passcodeInput must be found
            // before them.
            firstLetterView = (TextView)passcodeInput.getNricFirstAndLast().first;
            lastLetterView = (TextView)passcodeInput.getNricFirstAndLast().second;
        }

        /**
         * Shared reset for a wrong passcode or a failed check: it re-enables and empties the
         * input, shows the invalid message in red and hides progress.
         */
        public void showInvalidPasscode() {
            passcodeInput.setEnabled(true);
            passcodeInput.clearInputs();
            statusText.setText(R.string.passcode_invalid_dialog_message);
            statusText.setTextColor(getResources().getColor(R.color.red));
            ViewAnimations.fadeTo(statusText, 700, 1.0f);
            progress.setVisibility(View.GONE);
        }
    }
}
