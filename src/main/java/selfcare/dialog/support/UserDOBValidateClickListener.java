/*
 * Click handler for the date of birth check. It locks the dialog against closing, shows a busy
 * state, reads the picked date and starts a billing API request with it.
 */
package selfcare.dialog.support;

import android.view.View;

import com.alsabex.selfcare.AmApplication;
import com.alsabex.selfcare.ui.dialog.UserDOBValidateDialog;

import app.animation.ViewAnimations;

public class UserDOBValidateClickListener implements View.OnClickListener {

    public final UserDOBValidateDialog dialog;

    public UserDOBValidateClickListener(UserDOBValidateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // toggle the views
        UserDOBValidateDialog.DobViews views = dialog.dobViews;
        // Outside touches and the close button are disabled here, and nothing in this listener
        // enables them again.
        dialog.setFinishOnTouchOutside(false);

        dialog.views.closeButton.setClickable(false);

        views.doneButton.setEnabled(false);
        ViewAnimations.fadeTo(views.doneButton,
                100L, 0.3f);
        views.progressBar.setVisibility(View.VISIBLE);
        views.statusLabel.setAlpha(0f);

        // DatePicker months are zero-based, so January arrives as 0 and is passed as 1.
        int month = views.datePicker.getMonth() + 1;
        int year = views.datePicker.getYear();
        int day = views.datePicker.getDayOfMonth();

        // Adding the returned object to the dialog's disposables ties the request to that
        // container's lifetime.
        dialog.disposables.add(
                AmApplication
                        .getInstance()
                        .getAppCache()
                        .getBillingApi()
                        .getUsageHistory(day, month, year)
        );
    }

}
