/*
 * Pull-to-refresh listener that asks the fragment's view model to refresh, passing true, each time
 * the user swipes.
 */
package app.adapters;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alsabex.selfcare.ui.fragment.MVVMBaseFragment;

public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final MVVMBaseFragment fragment;

    public RefreshListener(MVVMBaseFragment mVVMBaseFragment) {
        this.fragment = mVVMBaseFragment;
    }

    @Override
    public final void onRefresh() {
        MVVMBaseFragment mVVMBaseFragment = this.fragment;
        mVVMBaseFragment.getViewModel().refresh(true);
    }
}
