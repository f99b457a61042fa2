/*
 * Dialog button handler that only dismisses whichever dialog was clicked; one shared stateless
 * INSTANCE can serve every dialog, and the clicked button index is ignored.
 */
package app.dashboard.observers;

import android.content.DialogInterface;

import com.alsabex.selfcare.dashboard.telco.view.BaseDashBoardFragment;

import app.core.Preconditions;

public final class DismissClickListener implements DialogInterface.OnClickListener {

    public static final DismissClickListener INSTANCE = new DismissClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {

        int response = BaseDashBoardFragment.DEFAULT_REQUEST_CODE;
        Preconditions.checkNotNullParameter(dialogInterface, "dialog");
        dialogInterface.dismiss();
    }
}
