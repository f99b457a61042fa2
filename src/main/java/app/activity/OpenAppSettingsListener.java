/*
 * Dialog button handler that opens this app's details page in system settings, where the user can
 * grant permissions by hand. It starts that page for a result, so the splash activity is told when
 * the user comes back.
 */
package app.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.core.Preconditions;

import com.alsabex.selfcare.ui.activity.SplashAnimationActivity;

public final class OpenAppSettingsListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final SplashAnimationActivity activity2;

    public OpenAppSettingsListener(Activity activity, SplashAnimationActivity splashAnimationActivity) {
        this.activity = activity;
        this.activity2 = splashAnimationActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        Activity activity = this.activity;
        SplashAnimationActivity splashAnimationActivity = this.activity2;
        int initialIndex = SplashAnimationActivity.INITIAL_INDEX;
        Preconditions.checkNotNullParameter(splashAnimationActivity, "this$0");
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        // Uri.fromParts builds a "package:<name>" URI from the activity's package name, which
        // tells the settings screen which app to show.
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        // On return, the splash activity's onActivityResult receives
        // PHONE_STATE_PERMISSIONS_REQUEST_CODE, which separates this return from other results.
        splashAnimationActivity.startActivityForResult(intent, splashAnimationActivity.PHONE_STATE_PERMISSIONS_REQUEST_CODE);
    }
}
