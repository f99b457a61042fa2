/*
 * On every back-stack change, calls handleBackStackChange on the details fragment given to the
 * constructor. The listener holds a reference to that fragment for as long as it stays registered.
 */
package app.priveria.listeners;

import androidx.fragment.app.FragmentManager;

import app.core.Preconditions;

import com.alsabex.selfcare.v2.priveria.view.PriveRiaDetailsFragment;

public final class PriveRiaDetailsBackStackListener implements FragmentManager.OnBackStackChangedListener {
    public final PriveRiaDetailsFragment fragment;

    public PriveRiaDetailsBackStackListener(PriveRiaDetailsFragment priveRiaDetailsFragment) {
        this.fragment = priveRiaDetailsFragment;
    }

    @Override
    public final void onBackStackChanged() {
        PriveRiaDetailsFragment fragment = this.fragment;
        // Reading the static field keeps the fragment class initialized
        int classInit = PriveRiaDetailsFragment.CLASS_INIT;
        // Fails with an exception if the listener was built with a null fragment, before the
        // fragment is called.
        Preconditions.checkNotNullParameter(fragment, "this$0");
        fragment.handleBackStackChange();
    }
}
