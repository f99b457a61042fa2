/*
 * Forwards swipe-to-refresh gestures to the dashboard pager fragment, after checking that the held
 * fragment is not null.
 */
package app.quilt;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alsabex.selfcare.v2.quiltV2.view.DashboardPagerFragment;

import app.core.Preconditions;

public final class DashboardRefreshListener implements SwipeRefreshLayout.OnRefreshListener{
    private  final DashboardPagerFragment fragment;

    public DashboardRefreshListener(DashboardPagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        DashboardPagerFragment fragment = this.fragment;

        // A null fragment fails here, named by the parameter label, before any refresh is
        // attempted.
        Preconditions.checkNotNullParameter(fragment, "this$0");
        fragment.onRefresh();
    }
}
