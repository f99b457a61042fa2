/*
 * Shows an error dialog on the activity with the captured title and message, built by DialogHelper
 * with no action buttons and made non-cancelable.
 */
package app.main.helpers;

import android.app.Dialog;

import app.core.Preconditions;
import app.animation.DialogHelper;

import com.alsabex.selfcare.v2.main.LegacyDashboardActivity;

public final class ShowErrorDialogRunnable implements Runnable {
    public final String errorMessage;

    public final String errorTitle;
    public final LegacyDashboardActivity this$0;
    /**
     * The constructor takes the activity first, then the title, then the message.
     */
    public ShowErrorDialogRunnable(LegacyDashboardActivity activity, String str, String str2) {
        this$0 = activity;
        errorTitle = str;
        errorMessage = str2;
    }

    @Override
    public final void run() {
        LegacyDashboardActivity this$0 = this.this$0;
        String errorTitle = this.errorTitle;
        String errorMessage = this.errorMessage;
        Preconditions.checkNotNullParameter(this$0, "this$0");
        Preconditions.checkNotNullParameter(errorTitle, "$errorTitle");
        Preconditions.checkNotNullParameter(errorMessage, "$errorMessage");
        Dialog buildDialogNoActions = DialogHelper.buildDialogNoActions(this$0, errorTitle, errorMessage);
        buildDialogNoActions.show();
        // This is called on the same dialog after show, so the back key and outside touches cannot
        // dismiss it once it is up.
        buildDialogNoActions.setCancelable(false);
    }
}
