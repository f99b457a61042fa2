/*
 * Dialog button handler that closes the splash activity it was given, ignoring which button was
 * pressed.
 */
package app.activity;

import android.app.Activity;
import android.content.DialogInterface;

import com.alsabex.selfcare.ui.activity.SplashAnimationActivity;

public final class FinishSplashListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public FinishSplashListener(Activity activity) {
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        Activity activity = this.activity;
        int initialIndex = SplashAnimationActivity.INITIAL_INDEX;
        // Unlike the settings and permission listeners for this screen, no permission step
        // follows; the screen simply ends.
        activity.finish();
    }
}
