/*
 * An RxJava Consumer that shows the given progress dialog when it receives a Disposable, as a
 * subscribe callback would. It does so only while the fragment's activity is alive. The fragment
 * is read through its BaseFragment type, which supplies isActivityAlive.
 */
package app.dashboard.observers;

import android.app.ProgressDialog;

import com.alsabex.selfcare.dashboard.telco.view.IntlDashboardFragment;
import com.alsabex.selfcare.ui.fragment.BaseFragment;

public final class ShowProgressOnResultConsumer implements io.reactivex.functions.Consumer {
    public final IntlDashboardFragment fragment;

    public final ProgressDialog dialog;

    public ShowProgressOnResultConsumer(IntlDashboardFragment intlDashboardFragment, ProgressDialog progressDialog) {
        fragment = intlDashboardFragment;
        this.dialog = progressDialog;
    }

    @Override
    public final void accept(Object obj) {
        BaseFragment baseFragment = fragment;
        ProgressDialog progressDialog = dialog;
        io.reactivex.disposables.Disposable disposable = (io.reactivex.disposables.Disposable) obj;
        int defaultIndex = IntlDashboardFragment.DEFAULT_INDEX;
        // With the activity gone the dialog is not shown and the call does nothing.
        if (baseFragment.isActivityAlive()) {
            progressDialog.show();
        }
    }
}
