/*
 * Runnable that, while the port-in fragment's activity is usable, shows a cancelling progress
 * dialog, passes the given id to the account service's deleteCard call and records the user id
 * with the fragment's tracker.
 */
package app.adapters;

import androidx.fragment.app.FragmentActivity;

import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.ui.fragment.PortInFragment;

import app.animation.DialogHelper;
import app.api2.AccountService;
import app.prefs.AppConfig;
import app.util.ActivityUtils;

public class CancelRequestRunnable implements Runnable {
    public final String cancelId;
    public final PortInFragment fragment;

    public CancelRequestRunnable(PortInFragment portInFragment, String str) {
        this.fragment = portInFragment;
        this.cancelId = str;
    }

    @Override
    public void run() {
        PortInFragment fragment = this.fragment;
        String cancelId = this.cancelId;
        String tag = PortInFragment.TAG21;
        FragmentActivity activity = fragment.getActivity();
        // When ActivityUtils reports the activity as invalid, nothing happens, not even the
        // dialog.
        if (!ActivityUtils.isInvalid(activity)) {
            (fragment.progressDialog = DialogHelper.createProgressDialog(activity, 0, R.string.progress_cancelling)).show();
            AccountService accountService = fragment.getComponent().getAccountApi().getAuthProvider();
            // The returned disposable is added to the fragment's disposables, which then hold the
            // request.
            fragment.disposables.add(accountService.deleteCard(cancelId));
            fragment.tracker.getValue().putAttribute(PortInFragment.TAG21, AppConfig.getInstance().getUserId());
        }
    }
}
