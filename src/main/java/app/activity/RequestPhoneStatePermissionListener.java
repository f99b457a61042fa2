/*
 * Dialog button handler on the splash screen that asks Android for READ_PHONE_STATE, but only
 * while ActivityUtils reports the permission as missing.
 */
package app.activity;

import android.content.DialogInterface;

import app.core.Preconditions;

import com.alsabex.selfcare.ui.activity.SplashAnimationActivity;

import androidx.core.app.ActivityCompat;
import utils.ActivityUtils;

public final class RequestPhoneStatePermissionListener implements DialogInterface.OnClickListener {
    public final SplashAnimationActivity activity;

    public RequestPhoneStatePermissionListener(SplashAnimationActivity splashAnimationActivity) {
        this.activity = splashAnimationActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        SplashAnimationActivity splashAnimationActivity = this.activity;
        int initialIndex = SplashAnimationActivity.INITIAL_INDEX;
        Preconditions.checkNotNullParameter(splashAnimationActivity, "this$0");
        // If the permission is already held, the click does nothing and no system prompt appears.
        if (!ActivityUtils.hasPhoneStatePermission(splashAnimationActivity)) {
            // The user's answer arrives in the splash activity's onRequestPermissionsResult with
            // request code 0.
            ActivityCompat.requestPermissions(splashAnimationActivity, new String[]{"android.permission.READ_PHONE_STATE"}, 0);
        }
    }
}
