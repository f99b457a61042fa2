package app.payment.prefs;

import android.content.Context;

import androidx.lifecycle.p_2;

import org.koin.java.KoinJavaComponent;

import app.prefs2.PreferenceStore;

public class UserGuide extends PreferenceStore {
    /**
     * Observable holder for whether the movie details dialog was shown; it is not loaded from the
     * stored flag.
     */
    public p_2<Boolean> movieDetailsDialogShown = new p_2<>();

    public UserGuide(Context context) {
        super(context, "user_guide");
    }

    @Deprecated
    public static UserGuide getInstance() {
        // Resolves the shared instance from Koin rather than constructing a new store.
        return (UserGuide) KoinJavaComponent.b(UserGuide.class, null, null, 6);
    }

    public void markMovieDetailsDialogShown() {
        putBoolean("movie_details_save_button_dialog_shown", true);
    }
}
