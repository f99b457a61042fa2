/*
 * Stores the event theme's preview image URL and sets preview_url_changed once an already stored
 * URL is replaced.
 */
package app.payment.prefs;

import android.content.Context;
import android.text.TextUtils;

import app.prefs2.PreferenceStore;

public class SpacialEventDetails extends PreferenceStore {

    public SpacialEventDetails(Context context) {
        super(context, "spacial_event_details");
    }

    public void setThemeImagePreview(String imagePreviewUrl) {
        String previous = getThemeImagePreview();
        // Only a replacement counts: the first save (previous empty) and saving the same URL leave
        // the flag untouched, and nothing here clears it.
        if(!TextUtils.isEmpty(previous) && !previous.equals(imagePreviewUrl)) {
            putBoolean("preview_url_changed", true);
        }
        putString("theme_image_preview", imagePreviewUrl, false);
    }

    public String getThemeImagePreview() {
        return getPreferences().getString("theme_image_preview", "");
    }
}
