/*
 * Single observer for a profile request on the edit-profile screen: on success it copies the
 * returned nickname into the fragment's userProfile, on error it logs the failure, and in both
 * cases it refreshes the nickname view, so an error still shows the nickname already held.
 */
package app.adapters;

import com.alsabex.selfcare.ui.fragment.ProfileEditFragment;

import logging.Logger2;
import io.reactivex.observers.DisposableSingleObserver;
import profile2.ProfileResponse;

public class NicknameObserver extends DisposableSingleObserver {
    public final ProfileEditFragment fragment;

    public NicknameObserver(ProfileEditFragment editProfileFragment) {
        super();
        this.fragment = editProfileFragment;
    }

    @Override
    public void onError(Throwable th2) {
        ProfileEditFragment fragment = this.fragment;
        String tag = ProfileEditFragment.TAG;
        fragment.updateNicknameView();
        Object[] args = {th2.toString()};
        Logger2.INSTANCE.log("Error getting nickname, %s", args);
    }

    @Override
    public void onSuccess(Object obj) {
        ProfileResponse profileResponse = (ProfileResponse) obj;
        this.fragment.userProfile.setNickName(profileResponse.getPersonal_details().getPersonalData().getNickname());
        this.fragment.updateNicknameView();
    }
}
