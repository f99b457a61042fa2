/*
 * Click listener on the edit-profile screen that marks the fragment as awaiting an image and opens
 * the image picker dialog.
 */
package app.adapters;

import android.text.TextUtils;
import android.view.View;

import com.alsabex.selfcare.ui.fragment.ProfileEditFragment;

import app.prefs.UserPreferences;

public class ReferClickListener implements View.OnClickListener {
    public final ProfileEditFragment fragment;

    public ReferClickListener(ProfileEditFragment editProfileFragment) {
        this.fragment = editProfileFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.awaitingImage = true;
        // The flag is true only when a local avatar path is saved and the avatar was not changed
        // to none; a change with a null uri gives false.
        this.fragment.showImagePickerDialog(!TextUtils.isEmpty(new UserPreferences(this.fragment.getAppContext()).getAvatarLocalPath()) && !(this.fragment.avatarChanged && this.fragment.avatarUri == null));
    }
}
