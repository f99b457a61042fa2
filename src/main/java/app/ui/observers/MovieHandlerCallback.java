/*
 * Handles what-1 messages posted to a MovieDetailsFragment handler. If the message object is an
 * Integer, it smooth-scrolls the day-filter list to that position with a SlowSmoothScroller, then
 * records that the showtimes animation was shown. Messages with any other what are left to the
 * Handler's own handling.
 */
package app.ui.observers;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.core.Preconditions;
import com.alsabex.selfcare.discover.movies.MovieDetailsFragment;

public final class MovieHandlerCallback implements Handler.Callback {
    /**
     * The fragment whose day-filter list is scrolled and whose preferences are updated.
     */
    public final MovieDetailsFragment fragment;

    public MovieHandlerCallback(MovieDetailsFragment movieDetailsFragment) {
        this.fragment = movieDetailsFragment;
    }

    @Override
    public final boolean handleMessage(Message message) {
        Number num;
        MovieDetailsFragment movieDetailsFragment = this.fragment;
        int i = MovieDetailsFragment.DEFAULT_FLAGS;
        Preconditions.checkNotNullParameter(movieDetailsFragment, "this$0");
        Preconditions.checkNotNullParameter(message, "msg");
        // Returning false lets the Handler fall through to its own `handleMessage` for other
        // codes.
        if (message.what != 1) {
            return false;
        }
        Object obj = message.obj;
        // A non-Integer or null object skips the scroll but still sets the preference below.
        if (obj instanceof Integer) {
            num = (Integer) obj;
        } else {
            num = null;
        }
        if (num != null) {
            int intValue = num.intValue();
            ViewGroup viewGroup = movieDetailsFragment.dayFilters;
            // An unbound day-filter list stops the handling here, before any scroll starts or the
            // preference is written.
            if (viewGroup == null) {
                Preconditions.throwUninitialized("rv_day_filters");
                throw null;
            }
            Context context = viewGroup.getContext();
            RecyclerView.SmoothScroller slowSmoothScroller = new SlowSmoothScroller(context);
            slowSmoothScroller.setTargetPosition(intValue);
            RecyclerView recyclerView = movieDetailsFragment.dayFilters;
            if (recyclerView == null) {
                Preconditions.throwUninitialized("rv_day_filters");
                throw null;
            }
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            // With no layout manager attached, the scroll is skipped silently.
            if (layoutManager != null) {
                layoutManager.startSmoothScroll(slowSmoothScroller);
            }
        }
        // Written whether or not a scroll happened, so the animation counts as shown once any
        // what-1 message is handled.
        movieDetailsFragment.getPreferences().putBoolean("movie_showtimes_animation_shown", true);
        return true;
    }
}
