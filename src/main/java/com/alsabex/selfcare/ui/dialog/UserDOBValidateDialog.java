/*
 * Asks the user for a date of birth and reacts to the verification result, which arrives through a
 * dashboard listener. Texts come from the static DobConfig.current, with resource defaults when a
 * field is empty, and the activity finishes if no config was set. onCreate hooks the done button
 * to UserDOBValidateClickListener, and onStart attaches verificationListener to the cache provider
 * with the handler while onStop removes it. A verified result shows a status label and after 500
 * ms posts the finisher and the config's primary action, while a rejected or failed result
 * restores the input state and shows a dialog.
 */
package com.alsabex.selfcare.ui.dialog;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alsabex.selfcare.AmApplication;
import com.alsabex.selfcare.id.R;

import app.animation.DialogHelper;

import app.config3.InternalOperationResult;

import app.dashboard.callback.DashboardListener;

import app.animation.ViewAnimations;

import io.reactivex.disposables.CompositeDisposable;

import selfcare.dialog.support.UserDOBValidateClickListener;

import ui.dialog.DialogContent;
import ui.dialog.InfoDialogActivity;

public class UserDOBValidateDialog extends InfoDialogActivity {
    public static final int DEFAULT_INDEX = 0x0;
    public DobViews dobViews;
    /**
     * Read at construction, and getDialogTitle and getDescriptionText finish the activity when it
     * is null.
     */
    public DobConfig config = DobConfig.current;
    /**
     * Created together with the activity on the main thread, and it carries both listener
     * callbacks and the delayed tasks below.
     */
    public Handler handler = new Handler();

    public CompositeDisposable disposables = new CompositeDisposable();
    public DashboardListener verificationListener = new DashboardListener.DashboardListenerAdapter() {
        @Override
        public void setRefreshing(InternalOperationResult result, boolean isRefreshing) {
            // There are three outcomes: success with isRefreshing true means the date matched,
            // success with false means it did not, and failure shows the error dialog for
            // result.status.
            if (result.success) {
                if (isRefreshing) {
                    UserDOBValidateDialog.DobViews views = dobViews;
                    // Outside touches and the close button work again now that the check is over.
                    UserDOBValidateDialog.this.setFinishOnTouchOutside(true);
                    UserDOBValidateDialog.this.views.closeButton.setClickable(true);
                    dobViews.doneButton.setVisibility(View.GONE);
                    dobViews.statusLabel.setVisibility(View.VISIBLE);
                    dobViews.progressBar.setVisibility(View.GONE);
                    // The status label fades to full opacity over 500 ms while the text below is
                    // set.
                    ViewAnimations.fadeTo(dobViews.statusLabel, 500L, 1.0F);

                    dobViews.statusLabel.setText(R.string.registration_pin_code_verified);

                    // Both tasks wait the same 500 ms on one handler, so the finisher, which is
                    // posted first, runs before the primary action.
                    handler.postDelayed(new DobDialogFinisher(views), 500L);

                    if (config.primaryAction != null) {
                        final Runnable runnable = config.primaryAction;
                        handler.postDelayed(runnable, 500L);
                    }
                } else {
                    // Brings back the done button and hides progress and status so the user can
                    // pick another date.
                    UserDOBValidateDialog.this.dobViews.resetState();
                    DialogHelper.buildDialog(UserDOBValidateDialog.this,
                            getString(R.string.dob_invalid_dialog_title), getString(R.string.dob_invalid_dialog_message))
                            .show();
                }
            } else {
                UserDOBValidateDialog.this.dobViews.resetState();
                DialogHelper.buildErrorDialogForCode(UserDOBValidateDialog.this, result.status).show();
            }
        }
    };

    @Override
    public boolean isInputDialog() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.dobViews = new DobViews(findViewById(android.R.id.content));
        this.dobViews.doneButton.setOnClickListener(new UserDOBValidateClickListener(this));
    }


    @Override
    public void onDestroy() {
        // unsubscribe
        super.onDestroy();
        // Disposal here is final, unlike the clear in onStop.
        if (disposables != null && disposables.size() > 0 && !disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Unlike the bills dialog, this attaches on every start with no intent flag, and together
        // with the removal in onStop the listener gets results only between start and stop.
        AmApplication.getInstance()
                .getAppCache()
                .getLoginApi()
                .getCacheProvider()
                .attachController(verificationListener, handler);
    }

    @Override
    public void onStop() {
        super.onStop();
        AmApplication.getInstance()
                .getAppCache()
                .getLoginApi()
                .getCacheProvider()
                .removeController(verificationListener);
        // clear keeps the container usable if the activity starts again.
        disposables.clear();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.user_dob_validate_dialog_layout;
    }

    @Override
    public String getDialogTitle() {
        // With no config the activity finishes and returns an empty title, and getDescriptionText
        // applies the same guard.
        if (this.config == null) {
            finish();
            return "";
        }

        return !TextUtils.isEmpty(this.config.title) ?
                this.config.title : getString(R.string.validate_user_dialog_title);
    }

    @Override
    public String getDescriptionText() {
        if (this.config == null) {
            finish();
            return "";
        }
        return !TextUtils.isEmpty(this.config.description) ? this.config.description :
                getString(R.string.validate_user_dialog_message);
    }

    public class DobViews {
        public final TextView statusLabel;
        public final DatePicker datePicker;
        public final TextView doneButton;
        public final ProgressBar progressBar;
        /**
         * Reference to the enclosing dialog, for code that holds only this views object.
         */
        public final UserDOBValidateDialog dialog = UserDOBValidateDialog.this;

        public DobViews(View parent) {
            this.doneButton = (TextView) parent.findViewById(R.id.done_button);
            this.datePicker = (DatePicker) parent.findViewById(R.id.date_picker);
            this.statusLabel = (TextView) parent.findViewById(R.id.dialog_action_status);
            this.progressBar = (ProgressBar) parent.findViewById(R.id.dialog_progress);

            // Initial date shown: 15 June 1987 (month is zero-based)
            this.datePicker.updateDate(1987, 5, 15);
        }

        /**
         * Returns the dialog to its input state: close and outside-touch are enabled, the done
         * button fades in over 100 ms and becomes visible and enabled, and status and progress are
         * hidden.
         */
        public void resetState() {
            UserDOBValidateDialog.this.setFinishOnTouchOutside(true);
            UserDOBValidateDialog.this.views.closeButton.setClickable(true);

            ViewAnimations.fadeTo(UserDOBValidateDialog.this.dobViews.doneButton, 100L, 1.0F);

            UserDOBValidateDialog.this.dobViews.statusLabel.setVisibility(View.GONE);
            UserDOBValidateDialog.this.dobViews.progressBar.setVisibility(View.GONE);
            UserDOBValidateDialog.this.dobViews.doneButton.setVisibility(View.VISIBLE);
            UserDOBValidateDialog.this.dobViews.doneButton.setEnabled(true);
        }
    }

    /**
     * Adds no fields beyond DialogContent, and current is the slot a caller sets before launching.
     */
    public static class DobConfig extends DialogContent {

        public static DobConfig current;

    }
}
