/*
 * Dialog click listener that makes the held movies-discover fragment refresh its movies whichever
 * button was pressed, because the which argument is never read.
 */
package app.ui.observers;

import android.content.DialogInterface;

import app.core.Preconditions;

import com.alsabex.selfcare.discover.movies.MoviesDiscoverFragment;

public final class MoviesDiscoverDialogListener implements DialogInterface.OnClickListener {
    public final MoviesDiscoverFragment fragment;

    public MoviesDiscoverDialogListener(MoviesDiscoverFragment moviesDiscoverFragment) {
        this.fragment = moviesDiscoverFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        MoviesDiscoverFragment moviesDiscoverFragment = this.fragment;
        Preconditions.checkNotNullParameter(moviesDiscoverFragment, "this$0");
        moviesDiscoverFragment.refreshMovies();
    }
}
