/*
 * Handles a dialog button by opening the system location settings screen with the
 * LOCATION_SOURCE_SETTINGS intent action. It then presses back on the nearby-movies fragment's
 * activity so that screen is left.
 */
package app.ui.observers;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.activity.ComponentActivity;

import app.core.Preconditions;

import com.alsabex.selfcare.discover.movies.MoviesNearbyFragment;

public final class LocationSettingsDialogListener implements DialogInterface.OnClickListener {
    public final Context context;
    public final MoviesNearbyFragment fragment;

    public LocationSettingsDialogListener(Context context, MoviesNearbyFragment moviesNearbyFragment) {
        this.context = context;
        this.fragment = moviesNearbyFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        Context context = this.context;
        MoviesNearbyFragment moviesNearbyFragment = this.fragment;
        int defaultFlag = MoviesNearbyFragment.defaultFlag;
        Preconditions.checkNotNullParameter(context, "$it");
        Preconditions.checkNotNullParameter(moviesNearbyFragment, "this$0");
        // The settings screen is launched from the stored context, separately from the fragment.
        // The back press follows only if the fragment still has an activity, and the pressed
        // button is not checked.
        context.startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
        ComponentActivity activity = moviesNearbyFragment.getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }
}
