/*
 * Handles the action button of a dialog on the subscription bill screen: it closes the dialog,
 * refreshes the fragment's view model, then leaves the screen.
 */
package app.ui.billing;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.alsabex.selfcare.sweetner.circlesinfinite.view.SubscriptionBillFragment;
import com.alsabex.selfcare.ui.dialog.CustomDialog;

import app.core.Preconditions;

public final class DialogActionListener implements CustomDialog.Builder.ButtonClickHandler {
    public final SubscriptionBillFragment fragment;

    public DialogActionListener(SubscriptionBillFragment subscriptionBillFragment) {
        this.fragment = subscriptionBillFragment;
    }

    @Override
    public final boolean onClick(CustomDialog customDialog, View view) {
        SubscriptionBillFragment subscriptionBillFragment = this.fragment;
        int defaultPosition = SubscriptionBillFragment.DEFAULT_POSITION;
        Preconditions.checkNotNullParameter(subscriptionBillFragment, "this$0");
        customDialog.finish();
        subscriptionBillFragment.getViewModel().refresh();
        FragmentManager fragmentManager = subscriptionBillFragment.getFragmentManager();
        // getFragmentManager is null when the fragment is not attached; then the dialog only
        // closes and the data refreshes, and no screen is popped.
        if (fragmentManager != null) {
            fragmentManager.popBackStack();
        }
        return false;
    }
}
