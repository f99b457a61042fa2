/*
 * Profile card listener that only keeps a reference to the profile fragment passed to its
 * constructor.
 */
package app.adapters;

import com.alsabex.selfcare.ui.fragment.ProfileFragment;

public final class CallbackForwarder implements ProfileFragment.ProfileCardListener {
    public final ProfileFragment fragment;

    public CallbackForwarder(ProfileFragment profileFragment) {
        this.fragment = profileFragment;
    }
}
