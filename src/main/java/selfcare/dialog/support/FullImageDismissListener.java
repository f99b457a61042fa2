/*
 * Dismiss listener that forwards every dismissal of the full image dialog to the owner's
 * dismissCallback, if set. It reads the callback at dismissal time, not at construction.
 */
package selfcare.dialog.support;

import android.content.DialogInterface;

public class FullImageDismissListener implements DialogInterface.OnDismissListener {

    public final FullImageDialogHelper owner;

    public FullImageDismissListener(FullImageDialogHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (owner.dismissCallback != null) {
            owner.dismissCallback.onDismiss();
        }
    }

}
