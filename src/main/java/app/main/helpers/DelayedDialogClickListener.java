/*
 * Dialog click handler that, after a 400 ms delay on the activity's main handler, runs a
 * CardFailureRunnable built from the captured title, message and activity.
 */
package app.main.helpers;

import android.content.DialogInterface;

import app.core.Preconditions;
import app.adapters.CardFailureRunnable;

import com.alsabex.selfcare.v2.main.LegacyDashboardActivity;

public final class DelayedDialogClickListener implements DialogInterface.OnClickListener {
    public final String message;

    public final String title;
    public final LegacyDashboardActivity this$0;
    public DelayedDialogClickListener(String str, String str2, LegacyDashboardActivity activity) {
        title = str;
        message = str2;
        this$0 = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        String str = title;
        String str2 = message;
        LegacyDashboardActivity this$0 = this.this$0;

        Preconditions.checkNotNullParameter(this$0, "this$0");
        // The runnable is posted rather than run, so it starts only after the click has returned;
        // the clicked button index is ignored.
        this$0.getMainHandler().postDelayed(new CardFailureRunnable(str, str2, this$0), DELAY_TIME);
    }

    private static final int DELAY_TIME = 400;

}
