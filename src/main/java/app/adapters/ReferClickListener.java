package app.adapters;

import android.text.TextUtils;
import android.view.View;

import com.alsabex.selfcare.ui.fragment.EditProfileFragment;

import app.prefs.UserPreferences;

/**
 * Opens the avatar photo options and marks the avatar as tapped.
 */
public class ReferClickListener implements View.OnClickListener {
    public final EditProfileFragment fragment;

    public ReferClickListener(EditProfileFragment editProfileFragment) {
        this.fragment = editProfileFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.avatarTapped = true;
        // The option for an existing photo is offered only when a local avatar path exists and the
        // avatar has not been cleared.
        this.fragment.showPhotoOptions(!TextUtils.isEmpty(new UserPreferences(this.fragment.getAppContext()).getAvatarLocalPath()) && !this.fragment.avatarCleared);
    }
}
