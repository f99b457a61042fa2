/*
 * Forwards a click to the dialog's onDialogClosed with the clicked view; InfoDialogActivity sets
 * it on its close button.
 */
package ui.dialog;

import android.view.View;

public class CloseClickListener implements View.OnClickListener{
    public final InfoDialogActivity dialog;

    public CloseClickListener(InfoDialogActivity dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.onDialogClosed(view);
    }
}
