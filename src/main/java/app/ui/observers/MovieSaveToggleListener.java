/*
 * Turns a check-state change on a movie list item's save toggle into a SelectedMovieData event for
 * the adapter's onMovieClick callback. The constructor captures the item, its view holder and the
 * adapter. onCheckedChanged reads all three on each toggle, so the position and section title are
 * those at the moment of the toggle, not when the listener was made. Nothing is sent when the
 * adapter has no callback set.
 */
package app.ui.observers;

import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import cinema.ModelMovieDiscover;
import cinema.SelectedMovieData;
import kotlin.Unit;
import app.core.Preconditions;
import com.alsabex.selfcare.discover.movies.FilteredMovieAdapter;

import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.Pair;

public final class MovieSaveToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final ModelMovieDiscover.Component.Item item;
    public final MovieListAdapter.MovieViewHolder holder;
    public final MovieListAdapter adapter;

    public MovieSaveToggleListener(ModelMovieDiscover.Component.Item item2, MovieListAdapter.MovieViewHolder viewHolder, MovieListAdapter movieListAdapter) {
        this.item = item2;
        this.holder = viewHolder;
        this.adapter = movieListAdapter;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        ModelMovieDiscover.Component.Item item2 = this.item;
        RecyclerView.ViewHolder viewHolder = this.holder;
        MovieListAdapter movieListAdapter = this.adapter;
        Preconditions.
                checkNotNullParameter(item2, "$item");
        Preconditions.checkNotNullParameter(viewHolder, "this$0");
        Preconditions.checkNotNullParameter(movieListAdapter, "this$1");
        // Checked maps to SAVED and unchecked to UNSAVED. CompoundButton also reports setChecked
        // calls that change the state, so those produce an event as well.
        FilteredMovieAdapter.Action action = z ?
                FilteredMovieAdapter.Action.SAVED : FilteredMovieAdapter.Action.
                UNSAVED;
        // The position is made one-based. Adapter position 0 is sent as 1, and a holder that is no
        // longer bound (NO_POSITION, -1) is sent as 0.
        Pair[] pairs = new Pair[]{new Pair<>("movieContentId",
                item2.getId()), new Pair<>("contentPosition",
                Integer.valueOf(viewHolder.getBindingAdapterPosition() + 1)),
                new Pair<>("sectionName", movieListAdapter.title),
                new Pair<>("movie_name", item2.getName())};

        Map map = kotlin.collections.MapsKt.mapOf(pairs);
        // With no callback the toggle is dropped. The two trailing SelectedMovieData arguments are
        // passed as null.
        Function1<SelectedMovieData, Unit> callback = movieListAdapter.onMovieClick;
        if (callback != null) {
            callback.invoke(new SelectedMovieData(map, action, null, null));
        }
    }
}
