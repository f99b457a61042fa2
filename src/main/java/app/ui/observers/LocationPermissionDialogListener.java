/*
 * Dialog click listener that, whichever button was pressed, makes the held movies-discover
 * fragment request fine and coarse location permissions with request code 1002. The answer reaches
 * that fragment's permission-result callback under the same code.
 */
package app.ui.observers;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import app.core.Preconditions;

import com.alsabex.selfcare.discover.movies.MoviesDiscoverFragment;

public final class LocationPermissionDialogListener implements DialogInterface.OnClickListener {
    public final MoviesDiscoverFragment fragment;

    public LocationPermissionDialogListener(MoviesDiscoverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        Fragment fragment = this.fragment;
        Preconditions.checkNotNullParameter(fragment, "this$0");
        fragment.requestPermissions(new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"}, 1002);
    }
}
