/*
 * An RxJava Action that dismisses the given progress dialog, but only while the fragment's
 * activity is still alive. When the activity has gone, run does nothing.
 */
package app.dashboard.observers;

import android.app.ProgressDialog;

import com.alsabex.selfcare.dashboard.telco.view.IntlDashboardFragment;

public final class HideProgressRunnable implements io.reactivex.functions.Action {
    public final IntlDashboardFragment fragment;

    public final ProgressDialog dialog;

    public HideProgressRunnable(IntlDashboardFragment intlDashboardFragment, ProgressDialog progressDialog) {
        this.fragment = intlDashboardFragment;
        this.dialog = progressDialog;
    }

    @Override
    public final void run() {
        IntlDashboardFragment fragment = this.fragment;
        ProgressDialog dialog = this.dialog;
        int defaultIndex = IntlDashboardFragment.DEFAULT_INDEX;
        // Guards the dismiss so a dialog tied to a finished activity is not touched.
        if (fragment.isActivityAlive()) {
            dialog.dismiss();
        }
    }
}
