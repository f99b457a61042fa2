/*
 * Dialog button handler on the barcode scanner screen that either repeats the camera permission
 * request or closes the screen. The choice depends on whether Android would still show a
 * permission rationale.
 */
package app.activity;

import android.app.Activity;
import android.content.DialogInterface;

import app.core.Preconditions;

import com.alsabex.selfcare.ui.activity.BarCodeCaptureActivity;

import androidx.core.app.ActivityCompat;

public final class CameraPermissionListener implements DialogInterface.OnClickListener {
    public final BarCodeCaptureActivity scannerActivity;
    public final Activity activity;

    public CameraPermissionListener(BarCodeCaptureActivity barCodeCaptureActivity, Activity activity) {
        this.scannerActivity = barCodeCaptureActivity;
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        BarCodeCaptureActivity barCodeCaptureActivity = this.scannerActivity;
        Activity activity = this.activity;
        int unset = BarCodeCaptureActivity.UNSET;
        Preconditions.checkNotNullParameter(barCodeCaptureActivity, "this$0");
        // shouldShowRequestPermissionRationale is false when the permission was never requested or
        // was denied with "don't ask again". In that case asking again would show no prompt, so
        // the screen is finished instead.
        if (!ActivityCompat.shouldShowRequestPermissionRationale(barCodeCaptureActivity, "android.permission.CAMERA")) {
            activity.finish();
        } else {
            // The result goes to onRequestPermissionsResult of the activity passed here, tagged
            // with the scanner's cameraPermissionRequestCode.
            ActivityCompat.requestPermissions(activity, new String[]{"android.permission.CAMERA"}, barCodeCaptureActivity.cameraPermissionRequestCode);
        }
    }
}
