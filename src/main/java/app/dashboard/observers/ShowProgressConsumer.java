/*
 * An RxJava Consumer that shows the given progress dialog when it receives a value, expected to be
 * the Disposable handed to a subscribe callback. It shows the dialog only while the fragment's
 * activity is alive.
 */
package app.dashboard.observers;

import android.app.ProgressDialog;

import com.alsabex.selfcare.dashboard.telco.view.IntlDashboardFragment;

public final class ShowProgressConsumer implements io.reactivex.functions.Consumer {
    public final IntlDashboardFragment fragment;

    public final ProgressDialog dialog;

    public ShowProgressConsumer(IntlDashboardFragment intlDashboardFragment, ProgressDialog progressDialog) {
        this.fragment = intlDashboardFragment;
        this.dialog = progressDialog;
    }

    @Override
    public final void accept(Object obj) {
        IntlDashboardFragment fragment = this.fragment;
        ProgressDialog dialog = this.dialog;
        io.reactivex.disposables.Disposable disposable = (io.reactivex.disposables.Disposable) obj;
        int defaultIndex = IntlDashboardFragment.DEFAULT_INDEX;
        // Skipping show when the activity is gone avoids opening a dialog on a finished window.
        if (fragment.isActivityAlive()) {
            dialog.show();
        }
    }
}
