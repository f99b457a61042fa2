/*
 * Runnable that fills a device-details fragment's list from the given list, then shows or hides
 * the fragment's empty state to match.
 */
package app.adapters;

import android.app.Activity;

import app.animation.AppUtils;

import com.alsabex.selfcare.ui.fragment.DeviceDetailsFragment;
import com.alsabex.selfcare.ui.fragment.DeviceDetailsFragment.DeviceDetailsAdapter;

import java.util.List;

public class AddonListRunnable implements Runnable {

    public final DeviceDetailsFragment fragment;
    public final List list;

    public AddonListRunnable(DeviceDetailsFragment f, List l) {
        fragment = f;
        list = l;
    }

    @Override
    public void run() {
        Activity activity = fragment.getActivity();
        // The adapter is built only while the fragment still has an activity that is not
        // finishing, because the adapter needs that activity as its context.
        if (activity != null && !activity.isFinishing()) {
            DeviceDetailsAdapter adapter = fragment.adapter = fragment.new DeviceDetailsAdapter(activity, list);
            fragment.homeViews.listView.setAdapter(adapter);
        }
        // The empty state is updated even when the activity is gone, so it always follows the
        // list.
        boolean empty = AppUtils.isEmptyList(list);
        fragment.homeViews.showEmpty(empty);
    }
}
