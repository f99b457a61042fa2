/*
 * An RxJava Action that closes the given progress dialog when run. It does so only while the
 * fragment's activity is alive; otherwise the dialog is left untouched.
 */
package app.dashboard.observers;

import android.app.ProgressDialog;

import com.alsabex.selfcare.dashboard.telco.view.IntlDashboardFragment;

public final class DismissProgressRunnable implements io.reactivex.functions.Action {
    public final IntlDashboardFragment fragment;

    public final ProgressDialog dialog;

    public DismissProgressRunnable(IntlDashboardFragment intlDashboardFragment, ProgressDialog progressDialog) {
        this.fragment = intlDashboardFragment;
        this.dialog = progressDialog;
    }

    @Override
    public final void run() {
        IntlDashboardFragment fragment = this.fragment;
        ProgressDialog dialog = this.dialog;
        int defaultIndex = IntlDashboardFragment.DEFAULT_INDEX;
        // Checking the activity first avoids touching a dialog whose window may already be gone.
        if (fragment.isActivityAlive()) {
            dialog.dismiss();
        }
    }
}
