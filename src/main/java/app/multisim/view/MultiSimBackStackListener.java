/*
 * When the back stack changes and the details fragment is on top again, asks the view model to
 * load the account details for its sin; when another fragment is on top it does nothing.
 */
package app.multisim.view;

import androidx.fragment.app.FragmentManager;

import app.core.Preconditions;
import app.multisim.MultiSimViewModel;
import app.viewmodel.UiStateViewModel;
import com.alsabex.selfcare.v2.multisim.view.MultiSimDetailsFragment;

public final class MultiSimBackStackListener implements FragmentManager.OnBackStackChangedListener {
    public final MultiSimDetailsFragment fragment;

    public MultiSimBackStackListener(MultiSimDetailsFragment multiSimDetailsFragment) {
        this.fragment = multiSimDetailsFragment;
    }

    @Override // androidx.fragment.app.FragmentManager.OnBackStackChangedListener
    public final void onBackStackChanged() {
        int defaultFlag;
        MultiSimDetailsFragment multiSimDetailsFragment = this.fragment;
        defaultFlag = MultiSimDetailsFragment.defaultFlag;
        Preconditions.checkNotNullParameter(multiSimDetailsFragment, "this$0");
        if (!multiSimDetailsFragment.isTopFragment()) {
            return;
        }
        UiStateViewModel viewModel = multiSimDetailsFragment.getViewModel();
        String sin = multiSimDetailsFragment.sin;
        // sin must be assigned before the fragment returns to the top; if it is null, nothing is
        // loaded and it is reported as uninitialized.
        if (sin != null) {
            viewModel.load(false, new MultiSimViewModel.MultiSimEvent.ShowAccountDetails(sin));
            return;
        }
        Preconditions.throwUninitialized("sin");
        throw null;
    }
}
