/*
 * Dialog click handler that opens the system screen for granting the draw-over-other-apps
 * permission to the captured package name, with the result reported under request code 713.
 */
package app.main.helpers;

import android.content.DialogInterface;
import android.content.Intent;

import app.core.Preconditions;
import android.net.Uri;

import com.alsabex.selfcare.v2.main.LegacyDashboardActivity;

public final class OverlayPermissionClickListener implements DialogInterface.OnClickListener {
    public final String url;

    public final LegacyDashboardActivity this$0;
    public OverlayPermissionClickListener(String str, LegacyDashboardActivity activity) {
        url = str;
        this.this$0 = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        String str = url;
        LegacyDashboardActivity this$0 = this.this$0;

        Preconditions.checkNotNullParameter(this$0, "this$0");
        // The package name becomes a package: URI, so x.y gives package:x.y; the clicked button
        // index is ignored.
        this$0.startActivityForResult(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + str)), ON_MY_ORDER_REQUEST_CODE);
    }

    private static final int ON_MY_ORDER_REQUEST_CODE = 713;

}
