/*
 * A Runnable that runs one of four UI actions, chosen by an integer kind fixed at construction,
 * casting the stored target to the type that action needs. Kind 0 clears stored preferences and
 * restarts at the splash screen when a session key is present. Kind 1 dismisses a dialog, and kind
 * 2 re-shows a submit fragment's success message. Any other kind opens dashboard screen 1001. The
 * caller must pair each kind with a target of the matching type, or run throws ClassCastException.
 */
package app.core.di;

import android.content.Intent;

import app.prefs.UserPreferences;

import com.alsabex.selfcare.AmApplication;
import com.alsabex.selfcare.ui.activity.SplashAnimationActivity;
import com.alsabex.selfcare.ui.fragment.SubmitFragment;
import com.alsabex.selfcare.v2.main.LegacyDashboardActivity;

public final class TaskRunnable implements Runnable {
    /**
     * Selects the branch in run; values outside 0 to 2 all take the dashboard branch.
     */
    public final int kind;
    public final Object target;

    public TaskRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                {
                    // Logs out to the splash screen when a session exists.
                    AmApplication app = (AmApplication) this.target;
                    String sessionKey = app.getLoginPreference().getSessionKey();
                    // An empty key leaves preferences and the current screen untouched.
                    if (sessionKey.length() != 0) {
                        UserPreferences.getInstance().clearAll();
                        // NEW_TASK is required to start an activity from the application context,
                        // and CLEAR_TASK drops the existing back stack so the splash screen starts
                        // fresh.
                        Intent intent = new Intent(app, SplashAnimationActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                .putExtra("logout_user", true);
                        app.startActivity(intent);
                    }
                    return;
                }
            case 1:
                ((androidx.appcompat.app.AppCompatDialog) this.target).dismiss();
                return;
            case 2:
                {
                    SubmitFragment fragment = (SubmitFragment) this.target;
                    // The fragment's own current success text is passed back in, so the message is
                    // shown again unchanged.
                    fragment.showSuccessMsg(fragment.successMsg.getText(), Boolean.TRUE);
                    return;
                }
            default:
                ((LegacyDashboardActivity) this.target).showScreen(1001, true);
                return;
        }
    }
}
