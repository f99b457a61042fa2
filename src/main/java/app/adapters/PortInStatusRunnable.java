/*
 * Runnable that applies a fetched port-in status to the port-in fragment while its activity is
 * valid. On first use it builds the PortInPager, inflates its container into the fragment's
 * content area, and shows either a form or the pager's own view. Later calls update the existing
 * pager's state instead. A NOT_FOUND status means the form is shown, and on first build it also
 * shows the first port-in success or failure notification. The progress view is hidden at the end
 * whenever the activity is valid.
 */
package app.adapters;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alsabex.api.model.account.PortInState;
import com.alsabex.selfcare.data.model.PortInStatusModel;
import com.alsabex.selfcare.data.model.notification.NotificationModel;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.ui.fragment.PortInFragment;

import app.animation.DialogHelper;
import app.ui.portin.PortInFormItem;
import app.ui.portin.PortInPager;
import app.util.ActivityUtils;
import discount.FragmentActionRunnable;

public class PortInStatusRunnable implements Runnable {
    public final PortInFragment fragment;
    public final PortInStatusModel portInStatus;

    public PortInStatusRunnable(PortInFragment portInFragment, PortInStatusModel portInStatusModel) {
        this.fragment = portInFragment;
        this.portInStatus = portInStatusModel;
    }

    @Override
    public void run() {
        PortInFragment fragment = this.fragment;
        PortInStatusModel portInStatus = this.portInStatus;
        String tag = PortInFragment.TAG21;
        if (!ActivityUtils.isInvalid(fragment.getActivity())) {
            PortInPager pager = fragment.presenter;
            if (pager != null) {
                PortInState state = portInStatus.getPortInState();
                // The new state is stored even when it is not NOT_FOUND, and in that case the
                // shown item is left as it is.
                pager.portInState = state;
                if (state != null && state.status.equals("NOT_FOUND")) {
                    // Refreshes the current form item, or replaces the shown item with a new form.
                    if (pager.adapterItem instanceof PortInFormItem) {
                        PortInFormItem item = (PortInFormItem) pager.adapterItem;
                        item.portInState = pager.portInState;
                        item.setupForm();
                    } else {
                        PortInFormItem item = new PortInFormItem(pager.context, pager.portInState, pager.statusListener);
                        pager.holder.flipper.removeAllViews();
                        pager.holder.flipper.addView(item.getView(null, pager.inflater, null));
                        pager.adapterItem = item;
                    }
                }
            } else {
                // The pager is stored on the fragment right away, so later runs take the update
                // branch above.
                PortInPager newPager = new PortInPager(fragment.getContext(), portInStatus, fragment.presenterListener);
                fragment.presenter = newPager;
                ViewGroup container = fragment.binding.contentContainer;
                // Inflated with attachToRoot true, so the pager's container joins contentContainer
                // at once.
                newPager.holder = newPager.new PortInPagerHolder(newPager.inflater.inflate(R.layout.port_in_container, container, true));
                PortInState newState = newPager.portInState;
                // A null state on the new pager leaves the flipper empty.
                if (newState != null) {
                    if (newState.status.equals("NOT_FOUND")) {
                        PortInFormItem item = new PortInFormItem(newPager.context, newPager.portInState, newPager.statusListener);
                        LayoutInflater inflater = newPager.inflater;
                        newPager.holder.flipper.addView(item.getView(null, inflater, null));
                        newPager.adapterItem = item;
                    } else {
                        newPager.show();
                    }
                }
                PortInState currentState = portInStatus.getPortInState();
                if (currentState != null && currentState.status.equals("NOT_FOUND")) {
                    // Show the first pending port-in result notification, if any
                    for (NotificationModel model : fragment.getComponent().getAccountApi().getSessionProvider().getNotifications()) {
                        NotificationModel.Type type = model.type;
                        if (type != NotificationModel.Type.PORT_IN_FAILURE
                                && type != NotificationModel.Type.PORT_IN_SUCCESS) {
                            continue;
                        }
                        FragmentActionRunnable action = new FragmentActionRunnable(fragment, 1);
                        Dialog dialog = DialogHelper.createDialog(fragment.getContext(), model.title, model.text, action, null,
                                fragment.getContext().getString(R.string.ok), null);
                        dialog.setCancelable(false);
                        dialog.show();
                        break;
                    }
                }
            }
            fragment.binding.setProgressVisible(false);
        }
    }
}
