/*
 * Turns a swipe-to-refresh gesture into a view model refresh for the manage fragment.
 */
package app.ui.billing;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alsabex.selfcare.sweetner.circlesinfinite.view.CirclesInfiniteManageFragment;

import app.core.Preconditions;

public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final CirclesInfiniteManageFragment fragment;

    public RefreshListener(CirclesInfiniteManageFragment circlesInfiniteManageFragment) {
        this.fragment = circlesInfiniteManageFragment;
    }

    @Override
    public final void onRefresh() {
        CirclesInfiniteManageFragment circlesInfiniteManageFragment = this.fragment;
        int defaultCode = CirclesInfiniteManageFragment.DEFAULT_CODE;
        Preconditions.checkNotNullParameter(circlesInfiniteManageFragment, "this$0");
        // The spinner is not stopped here; ProgressObserver is one class that clears it when the
        // next progress value arrives.
        circlesInfiniteManageFragment.getViewModel().refresh();
    }
}
