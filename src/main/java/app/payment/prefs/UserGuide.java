/*
 * Tracks one-time guide state in the user_guide store, with an observable flag for the movie
 * details dialog.
 */
package app.payment.prefs;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import org.koin.java.KoinJavaComponent;

import app.prefs2.PreferenceStore;

public class UserGuide extends PreferenceStore {
    public MutableLiveData<Boolean> movieDetailsDialogShown = new MutableLiveData<>();

    public UserGuide(Context context) {
        super(context, "user_guide");
    }

    @Deprecated
    public static UserGuide getInstance() {
        return (UserGuide) KoinJavaComponent.get(UserGuide.class);
    }

    /**
     * Writes only the stored flag; this call does not update movieDetailsDialogShown.
     */
    public void markMovieDetailsDialogShown() {
        putBoolean("movie_details_save_button_dialog_shown", true);
    }
}
