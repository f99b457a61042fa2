/*
 * Observes an Integer visibility value for the progress bar and, after applying it, stops the
 * fragment's swipe refresh spinner.
 */
package app.ui.billing;

import android.view.View;
import android.widget.ProgressBar;

import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.sweetner.circlesinfinite.view.UnlimitedRollOverFragment;

import app.core.Preconditions;

public final class ProgressRefreshObserver implements Observer {
    public final UnlimitedRollOverFragment fragment;
    public final View view;

    public ProgressRefreshObserver(View view, UnlimitedRollOverFragment unlimitedRollOverFragment) {
        this.view = view;
        this.fragment = unlimitedRollOverFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        View view = this.view;
        UnlimitedRollOverFragment unlimitedRollOverFragment = this.fragment;
        Integer num = (Integer) obj;
        int defaultPosition = UnlimitedRollOverFragment.defaultPosition;
        Preconditions.checkNotNullParameter(view, "$view");
        Preconditions.checkNotNullParameter(unlimitedRollOverFragment, "this$0");
        ((ProgressBar) view.findViewById(R.id.progressBar)).setVisibility(num == null ? View.GONE : num.intValue());
        // The refresh view is read from the fragment on every change rather than captured, so it
        // must be assigned before the first value arrives; otherwise throwUninitialized stops the
        // call after the bar is already updated.
        SwipeRefreshLayout swipeRefreshLayout = unlimitedRollOverFragment.refreshView;
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        } else {
            Preconditions.throwUninitialized("refreshView");
            throw null;
        }
    }
}
