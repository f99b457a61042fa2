/*
 * Handles a dialog button click in one of two ways, chosen by the integer kind. Kind 0 dismisses
 * the dialog and cancels a seat selection change. Any other kind opens the system
 * application-details settings screen for this app from an image capture fragment. The target must
 * match the kind, or the cast in onClick fails.
 */
package app.callbacks5;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import app.adapters.ImageCaptureFragment;
import com.alsabex.selfcare.noncircles.ui.sistic.ui.SelectEventSeatFragment;

import java.util.Objects;

public final class PermissionDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;

    public final Object target;

    public PermissionDialogClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = this.kind;
        if (i2 == 0) {
            SelectEventSeatFragment.ChangeSelectionListener changeSelectionListener = (SelectEventSeatFragment.ChangeSelectionListener) this.target;
            int i3 = SelectEventSeatFragment.DEFAULT_INDEX;
            // The dialog is dismissed before onCancel runs, so it is already gone when the
            // listener reacts. With a null listener, the click only dismisses.
            if (dialogInterface != null) {
                dialogInterface.dismiss();
            }
            if (changeSelectionListener != null) {
                changeSelectionListener.onCancel();
                return;
            }
            return;
        } else {
            Fragment imageCaptureFragment = (ImageCaptureFragment) this.target;
            int i4 = ImageCaptureFragment.UNUSED_CODE;
            Objects.requireNonNull(imageCaptureFragment);
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            // A "package" URI holding this app's package name makes the settings screen open this
            // app's own details.
            intent.setData(Uri.fromParts("package", imageCaptureFragment.requireContext().getPackageName(), null));
            imageCaptureFragment.startActivity(intent);
            return;
        }
    }
}
