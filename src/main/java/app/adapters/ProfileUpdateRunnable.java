/*
 * Runnable that binds a profile data model to the profile fragment's card container, but only
 * while the fragment's activity exists and is not finishing.
 */
package app.adapters;

import android.app.Activity;

import com.alsabex.selfcare.data.model.ProfileDataModel;
import com.alsabex.selfcare.ui.fragment.ProfileFragment;
import com.alsabex.selfcare.ui.profile.ProfileCardContainer;

public class ProfileUpdateRunnable implements Runnable {
    public final ProfileFragment fragment;
    public final ProfileDataModel profileModel;

    public ProfileUpdateRunnable(ProfileFragment profileFragment, ProfileDataModel profileDataModel) {
        this.fragment = profileFragment;
        this.profileModel = profileDataModel;
    }

    @Override
    public void run() {
        ProfileFragment fragment = this.fragment;
        ProfileDataModel profileModel = this.profileModel;
        String tag = ProfileFragment.TAG;
        Activity activity = fragment.getActivity();
        if (activity != null && !activity.isFinishing()) {
            ProfileCardContainer cardContainer = fragment.cardContainer;
            // Without a card container the model is dropped, and nothing keeps it for a later
            // bind.
            if (cardContainer != null) {
                cardContainer.bindModel(profileModel);
            }
        }
    }
}
