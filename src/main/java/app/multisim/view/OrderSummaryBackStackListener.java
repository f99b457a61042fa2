/*
 * Reacts to back stack changes around the order summary fragment: when it is on top, the view
 * model is asked to load the delivery status; otherwise a dashboard refresh action goes to the
 * fragment's callbacks.
 */
package app.multisim.view;

import androidx.fragment.app.FragmentManager;

import app.analytics2.IActionTypeController;
import app.core.Preconditions;
import app.multisim.MultiSimViewModel;
import com.alsabex.api.model.common.Action;
import com.alsabex.selfcare.v2.multisim.view.MultiSimOrderSummaryFragment;

public final class OrderSummaryBackStackListener implements FragmentManager.OnBackStackChangedListener {
    public final MultiSimOrderSummaryFragment fragment;

    public OrderSummaryBackStackListener(MultiSimOrderSummaryFragment multiSimOrderSummaryFragment) {
        this.fragment = multiSimOrderSummaryFragment;
    }

    @Override // androidx.fragment.app.FragmentManager.OnBackStackChangedListener
    public final void onBackStackChanged() {
        int flags;
        MultiSimOrderSummaryFragment multiSimOrderSummaryFragment = this.fragment;
        flags = MultiSimOrderSummaryFragment.zeroValue;
        Preconditions.checkNotNullParameter(multiSimOrderSummaryFragment, "this$0");
        // isTopFragment is checked on every change, so each push or pop runs exactly one of the
        // two paths.
        if (multiSimOrderSummaryFragment.isTopFragment()) {
            multiSimOrderSummaryFragment.getViewModel().load(false, MultiSimViewModel.MultiSimEvent.ShowDeliveryStatus.INSTANCE);
        } else {
            // The action carries empty data and is sent with null as the second argument; if no
            // callbacks are attached, the change is ignored.
            Action action = new Action("!refresh_dashboard", new Action.Data());
            IActionTypeController actionHandler2 = multiSimOrderSummaryFragment.callbacks;
            if (actionHandler2 != null) {
                actionHandler2.onAction(action, null);
            }
        }
    }
}
