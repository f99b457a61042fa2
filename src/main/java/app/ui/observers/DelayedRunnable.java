/*
 * Runs work on a fragment some time after it was scheduled, picking the task by index. Branch 0 is
 * posted by DeferredRunnable and zooms the current movie card. Branch 1 starts the dashboard's
 * storage provider, and any other index shows the PIN screen's biometric prompt. Because the
 * fragment may have been detached by the time a delayed task runs, branches 0 and the default one
 * check attachment before touching views or context.
 */
package app.ui.observers;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.biometric.BiometricPrompt;


import com.alsabex.selfcare.discover.movies.MoviesDiscoverFragment;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.ui.fragment.BaseFragment;
import com.alsabex.selfcare.ui.fragment.BaseFragmentKt;
import com.alsabex.selfcare.v2.dashboard.DashboardFragment;
import com.alsabex.selfcare.v2.sphere.view.pin.SpherePinBaseFragment;

/** Shared runnable; {@code index} selects which fragment's task runs. */
public final class DelayedRunnable implements Runnable {

    /**
     * 0 and 1 select their own branches; every other value runs the PIN branch.
     */
    public final int index;

    public final Object target;

    /**
     * Accepts only fragments, but run still casts to the exact fragment subclass its branch needs.
     */
    public DelayedRunnable(BaseFragment baseFragment, int index) {
        this.index = index;
        this.target = baseFragment;
    }

    @Override
    public final void run() {
        switch (this.index) {
            case 0:
                MoviesDiscoverFragment moviesDiscoverFragment = (MoviesDiscoverFragment) this.target;
                int requestCode = MoviesDiscoverFragment.DEFAULT_INDEX;
                // A delayed run can arrive after the fragment is detached, when getContext would
                // be null and the animation could not load.
                if (moviesDiscoverFragment.isAdded()) {
                    Animation loadAnimation = AnimationUtils.loadAnimation(moviesDiscoverFragment.getContext(), R.anim.zoom_anim);
                    ViewGroup viewGroup = moviesDiscoverFragment.movieRecyclerView;
                    View childAt = viewGroup.getChildAt(moviesDiscoverFragment.getPageIndex());
                    // The page's card may have been recycled or not laid out yet, in which case
                    // nothing is animated.
                    if (childAt != null) {
                        childAt.startAnimation(loadAnimation);
                        return;
                    }
                    return;
                }
                return;
            case 1:
                BaseFragmentKt dashboardFragment = (DashboardFragment) this.target;
                boolean defaultState = DashboardFragment.debugEnabled;
                // Reaches the storage provider through the fragment's component and account API.
                dashboardFragment.getComponent().getAccountApi().getStorageProvider().start();
                return;
            default:
                SpherePinBaseFragment spherePinBaseFragment = (SpherePinBaseFragment) this.target;
                int noError = SpherePinBaseFragment.NO_ERROR;
                Context context = spherePinBaseFragment.getContext();
                // A null context means the fragment is no longer attached, so no prompt is shown.
                if (context != null) {
                    BiometricPrompt biometricPrompt = spherePinBaseFragment.getBiometricPrompt();
                    // The prompt is shown only once the fragment has created its BiometricPrompt.
                    if (biometricPrompt != null) {
                        spherePinBaseFragment.showBiometricPrompt();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
