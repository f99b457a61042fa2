/*
 * Handles a dialog button by sending the nearby-movies fragment back to its movies sub-page,
 * whichever button was pressed, because neither the dialog nor the button index is read.
 */
package app.ui.observers;

import android.content.DialogInterface;

import app.core.Preconditions;

import com.alsabex.selfcare.discover.movies.MoviesNearbyFragment;

public final class NearbyDialogListener implements DialogInterface.OnClickListener {
    public final MoviesNearbyFragment fragment;

    public NearbyDialogListener(MoviesNearbyFragment moviesNearbyFragment) {
        this.fragment = moviesNearbyFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        MoviesNearbyFragment moviesNearbyFragment = this.fragment;
        int defaultFlag = MoviesNearbyFragment.defaultFlag;
        Preconditions.checkNotNullParameter(moviesNearbyFragment, "this$0");
        moviesNearbyFragment.returnToMoviesSubPage();
    }
}
