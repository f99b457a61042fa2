/*
 * Resets the home screen when the back stack changes. The listener holds a PriveRiaHomeFragment,
 * and on each change it pushes the Default page with a false flag into that fragment's view model.
 */
package app.priveria.listeners;

import androidx.fragment.app.FragmentManager;

import app.core.Preconditions;

import com.alsabex.selfcare.v2.priveria.view.PriveRiaHomeFragment;

import familyplanstate.HomeScreenState;

public final class PriveRiaHomeBackStackListener implements FragmentManager.OnBackStackChangedListener {
    public final PriveRiaHomeFragment fragment;

    public PriveRiaHomeBackStackListener(PriveRiaHomeFragment priveRiaHomeFragment) {
        this.fragment = priveRiaHomeFragment;
    }

    @Override
    public final void onBackStackChanged() {
        PriveRiaHomeFragment fragment = this.fragment;
        // Reading the static field keeps the fragment class initialized
        int classInit = PriveRiaHomeFragment.CLASS_INIT;
        Preconditions.checkNotNullParameter(fragment, "this$0");
        // Skipped when the fragment is not added to an activity, so a detached fragment's view
        // model is left alone.
        if (fragment.isAdded()) {
            fragment.getViewModel().updateState(false, HomeScreenState.Page.Default.INSTANCE);
        }
    }
}
