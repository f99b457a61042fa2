/*
 * Retry action for the profile screen that hides the status view on homeViews and then reloads the
 * profile, passing false.
 */
package app.adapters;

import app.home2.HomeViewHolder;

import com.alsabex.selfcare.ui.fragment.ProfileFragment;

public final class ReloadCallback implements HomeViewHolder.RetryAction {
    public final ProfileFragment fragment;

    public ReloadCallback(ProfileFragment profileFragment) {
        this.fragment = profileFragment;
    }

    @Override
    public final void onRetry() {
        ProfileFragment fragment = this.fragment;
        String tag = ProfileFragment.TAG;
        fragment.homeViews.hideStatus();
        fragment.reloadProfile(false);
    }
}
