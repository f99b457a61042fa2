/*
 * Rx Action that dismisses the edit-profile fragment's progress dialog when run, and does nothing
 * if none is set.
 */
package app.adapters;

import android.app.ProgressDialog;

import com.alsabex.selfcare.ui.fragment.ProfileEditFragment;

import io.reactivex.functions.Action;

public final class DismissProgressRunnable implements Action {
    public final ProfileEditFragment fragment;

    public DismissProgressRunnable(ProfileEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        ProgressDialog progressDialog = this.fragment.progressDialog;
        // The dialog field is read at run time, so a dialog created after this action was built is
        // still dismissed.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
