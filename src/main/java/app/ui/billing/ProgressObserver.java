/*
 * Observes an Integer used as a visibility value for the progress bar and, on each change, also
 * stops the swipe refresh spinner if one was given.
 */
package app.ui.billing;

import android.view.View;
import android.widget.ProgressBar;

import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.sweetner.circlesinfinite.view.CirclesInfiniteManageFragment;

import app.core.Preconditions;

public final class ProgressObserver implements Observer {
    public final View view;

    public final SwipeRefreshLayout refreshLayout;

    public ProgressObserver(View view, SwipeRefreshLayout swipeRefreshLayout) {
        this.view = view;
        this.refreshLayout = swipeRefreshLayout;
    }

    @Override
    public final void onChanged(Object obj) {
        View view = this.view;
        SwipeRefreshLayout swipeRefreshLayout = this.refreshLayout;
        Integer num = (Integer) obj;
        int defaultCode = CirclesInfiniteManageFragment.DEFAULT_CODE;
        Preconditions.checkNotNullParameter(view, "$view");
        ((ProgressBar) view.findViewById(R.id.progressBar)).setVisibility(num == null ? View.GONE : num.intValue());
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }
}
