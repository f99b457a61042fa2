/*
 * Dialog button handler, used with the barcode scanner screen, that closes the activity it was
 * given.
 */
package app.activity;

import android.app.Activity;
import android.content.DialogInterface;

import com.alsabex.selfcare.ui.activity.BarCodeCaptureActivity;

public final class FinishActivityListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public FinishActivityListener(Activity activity) {
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        Activity activity = this.activity;
        int unset = BarCodeCaptureActivity.UNSET;
        // The which argument is ignored, so any button wired to this listener ends the screen and
        // returns to the previous one.
        activity.finish();
    }
}
