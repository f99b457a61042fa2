/*
 * Runnable that continues a port-in request once the donor network is known. It records validation
 * and stores the donor name on the fragment. If the activity is usable, it hides the keyboard,
 * then either uploads documents through a new DocsUploader or submits the request directly with
 * the donor code, and records that the port-in was called.
 */
package app.adapters;

import androidx.fragment.app.FragmentActivity;

import com.alsabex.api.model.account.PortInState;
import com.alsabex.selfcare.ui.fragment.PortInFragment;
import com.alsabex.selfcare.ui.fragment.PortInProgressHandler;

import java.util.Date;
import java.util.List;

import app.util.ActivityUtils;
import portin.PortInTracker;

public class DonorNetworkRunnable implements Runnable {
    public final PortInState.DonorNetwork donorNetwork;
    public final PortInFragment fragment;
    public final List items;
    public final Date date;
    public final String number;
    public final boolean flag;
    public final String extra1;
    public final String extra2;

    public DonorNetworkRunnable(PortInFragment portInFragment, PortInState.DonorNetwork donorNetwork, String number, Date date, List items, boolean flag, String extra1, String extra2) {
        this.fragment = portInFragment;
        this.donorNetwork = donorNetwork;
        this.number = number;
        this.date = date;
        this.items = items;
        this.flag = flag;
        this.extra1 = extra1;
        this.extra2 = extra2;
    }

    @Override
    public void run() {
        PortInTracker tracker = this.fragment.tracker.getValue();
        String tag = PortInFragment.TAG21;
        // Validation is tracked and the donor name stored even when the activity check below
        // fails.
        tracker.trackPortInValidated(tag);
        PortInFragment fragment = this.fragment;
        PortInState.DonorNetwork donorNetwork = this.donorNetwork;
        fragment.donorName = donorNetwork.name;
        String number = this.number;
        String code = donorNetwork.code;
        Date date = this.date;
        List items = this.items;
        boolean flag = this.flag;
        String extra1 = this.extra1;
        String extra2 = this.extra2;
        FragmentActivity activity = fragment.getActivity();
        if (!ActivityUtils.isInvalid(activity)) {
            fragment.hideKeyboard(activity);
            // Documents go through the uploader only when the list is non-null, non-empty and flag
            // is true; two items with flag false, for example, still take the direct path.
            if (items != null && !items.isEmpty() && flag) {
                PortInProgressHandler listener = new PortInProgressHandler(fragment, activity);
                (fragment.docsUploader = fragment.new DocsUploader(number, code, date, items, listener, extra1, extra2)).uploadOrSubmit();
            } else {
                // The direct path passes null for the items and empty strings for the last three
                // arguments, so extra1 and extra2 are not sent this way.
                fragment.disposables.add(fragment.getComponent().getAccountApi().getAuthProvider().submitFeedback(number, code, date, null, "", "", ""));
            }
            fragment.tracker.getValue().trackPortInCalled(tag);
        }
    }
}
