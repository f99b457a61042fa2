/*
 * Handles a dialog button by asking for fine and coarse location permissions for the stored
 * MoviesNearbyFragment with request code 1001. Android returns the outcome to that fragment's
 * permission-result callback with the same code; which button was pressed is ignored.
 */
package app.ui.observers;

import android.content.DialogInterface;

import app.core.Preconditions;
import com.alsabex.selfcare.discover.movies.MoviesNearbyFragment;

public final class LocationPermissionClickListener implements DialogInterface.OnClickListener {
    public final MoviesNearbyFragment fragment;

    public LocationPermissionClickListener(MoviesNearbyFragment moviesNearbyFragment) {
        this.fragment = moviesNearbyFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i11) {
        MoviesNearbyFragment moviesNearbyFragment = this.fragment;
        Preconditions.checkNotNullParameter(moviesNearbyFragment, "this$0");
        moviesNearbyFragment.requestPermissions(new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"}, 1001);
    }
}
