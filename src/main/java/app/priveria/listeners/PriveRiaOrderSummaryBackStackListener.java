/*
 * Resets the order summary screen when the back stack changes. The listener holds a
 * PriveRiaOrderSummaryFragment, and on each change it pushes the Default page with a false flag
 * into that fragment's view model.
 */
package app.priveria.listeners;

import androidx.fragment.app.FragmentManager;

import app.core.Preconditions;

import com.alsabex.selfcare.v2.priveria.view.PriveRiaOrderSummaryFragment;

import familyplanstate.OrderSummaryScreenState;

public final class PriveRiaOrderSummaryBackStackListener implements FragmentManager.OnBackStackChangedListener {
    public final PriveRiaOrderSummaryFragment fragment;

    public PriveRiaOrderSummaryBackStackListener(PriveRiaOrderSummaryFragment priveRiaOrderSummaryFragment) {
        this.fragment = priveRiaOrderSummaryFragment;
    }

    @Override
    public final void onBackStackChanged() {
        PriveRiaOrderSummaryFragment fragment = this.fragment;
        // Reading the static field keeps the fragment class initialized
        int classInit = PriveRiaOrderSummaryFragment.DEFAULT_INT;
        // Fails with an exception if the listener was built with a null fragment.
        Preconditions.checkNotNullParameter(fragment, "this$0");
        // Skipped when the fragment is not added to an activity, so the view model is updated only
        // while the fragment is attached.
        if (fragment.isAdded()) {
            fragment.getViewModel().updateState(false, OrderSummaryScreenState.Page.Default.INSTANCE);
        }
    }
}
