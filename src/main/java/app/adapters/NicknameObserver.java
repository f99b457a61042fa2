package app.adapters;

import com.alsabex.selfcare.ui.fragment.EditProfileFragment;

import logging.Logger2;
import app.rx.SingleResultObserver;
import profile2.ProfileResponse;

/**
 * Loads the nickname into the profile details; the views are updated whether the call succeeds or
 * fails.
 */
public class NicknameObserver extends SingleResultObserver {
    public final EditProfileFragment fragment;

    public NicknameObserver(EditProfileFragment editProfileFragment) {
        super();
        this.fragment = editProfileFragment;
    }

    @Override
    public void onError(Throwable th2) {
        EditProfileFragment fragment = this.fragment;
        String tag = EditProfileFragment.TAG;
        fragment.updateViews();
        Object[] args = {th2.toString()};
        // Errors are only logged; the nickname stays as it was.
        Logger2.INSTANCE.log("Error getting nickname, %s", args);
    }

    @Override
    public void onSuccess(Object obj) {
        ProfileResponse profileResponse = (ProfileResponse) obj;
        this.fragment.profileDetails.setNickname(profileResponse.getPersonalDetailsAlt().getProfile().getNickname());
        this.fragment.updateViews();
    }
}
