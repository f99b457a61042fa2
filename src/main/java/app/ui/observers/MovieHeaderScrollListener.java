/*
 * Toggles the movie details sticky header as the page scrolls. On each scroll event it reads the
 * info card's header position. If the second element is zero or below, it shows the title on a
 * translucent black bar; otherwise it makes the title invisible on a transparent bar. The listener
 * keeps no state of its own and reads the fragment's view fields on every call, and any of them
 * that is null raises an exception.
 */
package app.ui.observers;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import app.core.Preconditions;

import com.alsabex.selfcare.discover.movies.MovieDetailsFragment;
import com.alsabex.selfcare.discover.movies.MovieInfoCardLayout;
import com.alsabex.selfcare.id.R;

public final class MovieHeaderScrollListener implements NestedScrollView.OnScrollChangeListener {
    public final MovieDetailsFragment fragment;

    public MovieHeaderScrollListener(MovieDetailsFragment movieDetailsFragment) {
        this.fragment = movieDetailsFragment;
    }

    @Override
    public final void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        MovieDetailsFragment movieDetailsFragment = this.fragment;
        int defaultFlags = MovieDetailsFragment.DEFAULT_FLAGS;
        Preconditions.checkNotNullParameter(movieDetailsFragment, "this$0");
        MovieInfoCardLayout movieInfoCardLayout = movieDetailsFragment.movieInfoCard;
        // The info card must exist by the time scrolling starts; otherwise the listener throws.
        if (movieInfoCardLayout == null) {
            Preconditions.throwUninitialized("movieDetailsLayout");
            throw null;
        }
        int[] headerPosition = movieInfoCardLayout.getHeaderPosition();
        // A null position skips the update entirely. For example, a second element of -40 or 0
        // shows the title over R.color.black_transparent, while 120 hides it over
        // R.color.transparent.
        if (headerPosition != null) {
            // Show the sticky header once the card's header has scrolled past the top, hide it otherwise.
            if (headerPosition[1] <= 0) {
                TextView textView2 = movieDetailsFragment.movieHeader;
                if (textView2 != null) {
                    // The views change only when the state changes, so continuous scrolling does
                    // not reapply visibility and background on every event.
                    if (textView2.getVisibility() != View.VISIBLE) {
                        TextView textView3 = movieDetailsFragment.movieHeader;
                        if (textView3 != null) {
                            textView3.setVisibility(View.VISIBLE);
                            LinearLayout linearLayout = movieDetailsFragment.headerLayout;
                            if (linearLayout != null) {
                                linearLayout.setBackgroundResource(R.color.black_transparent);
                            } else {
                                Preconditions.throwUninitialized("headerLayout");
                                throw null;
                            }
                        } else {
                            Preconditions.throwUninitialized("movieHeader");
                            throw null;
                        }
                    }
                } else {
                    Preconditions.throwUninitialized("movieHeader");
                    throw null;
                }
            } else {
                TextView textView4 = movieDetailsFragment.movieHeader;
                if (textView4 != null) {
                    // View.INVISIBLE hides the title but keeps its layout space, so the header bar
                    // keeps its height while transparent.
                    if (textView4.getVisibility() != View.INVISIBLE) {
                        TextView textView5 = movieDetailsFragment.movieHeader;
                        if (textView5 != null) {
                            textView5.setVisibility(View.INVISIBLE);
                            LinearLayout linearLayout2 = movieDetailsFragment.headerLayout;
                            if (linearLayout2 != null) {
                                linearLayout2.setBackgroundResource(R.color.transparent);
                            } else {
                                Preconditions.throwUninitialized("headerLayout");
                                throw null;
                            }
                        } else {
                            Preconditions.throwUninitialized("movieHeader");
                            throw null;
                        }
                    }
                } else {
                    Preconditions.throwUninitialized("movieHeader");
                    throw null;
                }
            }
        }
    }
}
