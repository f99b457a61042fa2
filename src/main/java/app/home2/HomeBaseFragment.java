package app.home2;

import android.os.Bundle;
import android.view.View;

import app.adapters.BaseActivityResultFragment;

/**
 * Base for home screens; the delay timer exists only after onViewCreated, so it is null before the
 * view is created.
 */
public abstract class HomeBaseFragment extends BaseActivityResultFragment {
    public boolean isActive;
    public HomeViewHolder homeViews;
    public DelayTimer delayTimer;
    /** Started with the screen; the screen reports when its content has loaded. */
    public final ScreenLoadTracker screenLoadTracker = new ScreenLoadTracker(this);

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.delayTimer = new DelayTimer();
    }
}
