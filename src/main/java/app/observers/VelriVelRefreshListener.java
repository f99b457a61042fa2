/*
 * Forwards each pull-to-refresh gesture to the fragment's requestData, so a swipe starts a reload.
 * Showing and hiding the spinner is handled separately, by the fragment's Boolean loading stream
 * in LiveDataObserver.
 */
package app.observers;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.core.Preconditions;

import com.alsabex.selfcare.noncircles.ui.velrivel.VelriVelFragment;

public final class VelriVelRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final VelriVelFragment fragment;

    public VelriVelRefreshListener(VelriVelFragment velriVelFragment) {
        this.fragment = velriVelFragment;
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        VelriVelFragment velriVelFragment = this.fragment;
        int velriVelCode = VelriVelFragment.DEFAULT_CODE;
        Preconditions.checkNotNullParameter(velriVelFragment, "this$0");
        velriVelFragment.requestData();
    }
}
