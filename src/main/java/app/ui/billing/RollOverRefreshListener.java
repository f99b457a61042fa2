/*
 * Turns a swipe-to-refresh gesture into a rollover reload on the fragment's view model.
 */
package app.ui.billing;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alsabex.selfcare.sweetner.circlesinfinite.view.UnlimitedRollOverFragment;

import app.core.Preconditions;

public final class RollOverRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final UnlimitedRollOverFragment fragment;

    public RollOverRefreshListener(UnlimitedRollOverFragment unlimitedRollOverFragment) {
        this.fragment = unlimitedRollOverFragment;
    }

    @Override
    public final void onRefresh() {
        UnlimitedRollOverFragment unlimitedRollOverFragment = this.fragment;
        int defaultPosition = UnlimitedRollOverFragment.defaultPosition;
        Preconditions.checkNotNullParameter(unlimitedRollOverFragment, "this$0");
        // The spinner stays on here; ProgressRefreshObserver stops the fragment's refresh view
        // when its progress value next changes.
        unlimitedRollOverFragment.getViewModel().loadRollover();
    }
}
