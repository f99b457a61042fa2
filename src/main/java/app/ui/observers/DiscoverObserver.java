/*
 * Implements one LiveData observer class that runs one of two screen updates, chosen by the kind
 * value fixed at construction. With kind 0, owner is a MovieDetailsFragment, and each emitted
 * Movie rebuilds the details screen in a fixed order: header, save and unsave buttons, the
 * upcoming banner, the info card, the day filter strip, the seat-type filters, then either the
 * cinema list or the no-shows notice, and finally two analytics events. Several of these steps
 * read the view model's day live data rather than the emitted Movie, so the two are expected to
 * describe the same movie. With any other kind, owner is a PlanUsageBottomSheetFragment and extra
 * is a MultiTypeAdapter; a successful quilt result fills the adapter and inflates page widgets,
 * and the sheet is then fully expanded whatever the result. A required view that is still null
 * stops the update by calling throwUninitialized and then throwing.
 */
package app.ui.observers;

import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.event.MoviesInstrumentation;
import app.core.Preconditions;
import app.measurement.AppUtils;
import app.movies.DateFilterAdapter;
import app.quilt.BottomSheetCollapser;
import app.recycler2.MultiTypeAdapter;
import cinema.Movie;
import collections.CollectionUtils;
import kotlin.collections.CollectionsKt;
import kotlin.Unit;
import quilt2.QuiltDataSource;
import time.DateTimeUtils;
import ui.components.ComponentBlock;

import com.alsabex.instrumentation.clevertap.ClevertapUtils;
import com.alsabex.selfcare.discover.movies.MovieActionClickListener;
import com.alsabex.selfcare.discover.movies.MovieDetailsFragment;
import com.alsabex.selfcare.discover.movies.MovieDialogClickListener;
import com.alsabex.selfcare.discover.movies.MovieInfoCardLayout;
import com.alsabex.selfcare.discover.movies.ScreenState;
import com.alsabex.selfcare.discover.movies.cinema.CinemaShowsLayout;
import com.alsabex.selfcare.discover.movies.filter.FilterRadioGroup;
import com.alsabex.selfcare.discover.movies.filter.MoviesScreen;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.v2.quiltV2.view.PlanUsageBottomSheetFragment;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.time.Instant;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

public final class DiscoverObserver implements Observer {
    /**
     * Second object captured at construction: a View when kind is 0, otherwise the
     * MultiTypeAdapter that receives quilt items. It is cast only inside onChanged, so a wrong
     * type surfaces there as a ClassCastException.
     */
    public final Object extra;
    /**
     * The fragment being updated; it is cast to MovieDetailsFragment when kind is 0 and to
     * PlanUsageBottomSheetFragment for every other kind.
     */
    public final Object owner;
    /**
     * Branch selector read on every emission: 0 runs the movie details update, and any other value
     * runs the plan-usage bottom sheet update.
     */
    public final int kind;

    /**
     * Stores the arguments unchecked, so the types of fragment and adapter must match the kind; a
     * mismatch only fails later, at the casts in onChanged.
     */
    public DiscoverObserver(Fragment fragment, Object adapter, int i11) {
        this.kind = i11;
        this.owner = fragment;
        this.extra = adapter;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int i11 = this.kind;
        // Starts true, meaning no seat types are available; it is cleared only when the collected
        // seat-type list turns out to be non-empty.
        boolean z11 = true;
        if (i11 == 0) {
            MovieDetailsFragment movieDetailsFragment = (MovieDetailsFragment) this.owner;
            View view = (View) this.extra;
            Movie movie = (Movie) obj;
            int i12 = MovieDetailsFragment.DEFAULT_FLAGS;
            Preconditions.checkNotNullParameter(movieDetailsFragment, "this$0");
            Preconditions.checkNotNullParameter(view, "$view");
            // Fragment state, the screen state, the poster and the cinema selection are all
            // updated before any view lookup, so these four steps still take effect even when a
            // required view below is missing and the update stops.
            movieDetailsFragment.setMovieData(movie);
            movieDetailsFragment.showScreenState(ScreenState.SHOWDATA);
            movieDetailsFragment.loadPoster(movie.getMovieDetails().getPosterImage());
            movieDetailsFragment.updateCinemaSelection();
            // Each required view is null-checked before use. When one is null, throwUninitialized
            // is called with that view's name and then throw null, so nothing after a missing view
            // runs. The deeply nested else branches and the trailing throws near the end of this
            // branch belong to these checks.
            TextView textView = movieDetailsFragment.movieHeader;
            if (textView != null) {
                textView.setText(movie.getMovieDetails().getTitle());
                LinearLayout linearLayout = movieDetailsFragment.saveButton;
                if (linearLayout != null) {
                    // Both button listeners are attached on every emission; each new listener
                    // replaces the previous one on the same view.
                    linearLayout.setOnClickListener(new MovieDialogClickListener(movieDetailsFragment, 0));
                    LinearLayout linearLayout2 = movieDetailsFragment.unsaveButton;
                    if (linearLayout2 != null) {
                        linearLayout2.setOnClickListener(new MovieActionClickListener(movieDetailsFragment, 0));
                        // Null-safe comparison with "upcoming": a null status is treated like any
                        // other non-upcoming status and takes the else branch, which hides the
                        // upcoming layout.
                        if (Preconditions.equalsNullable(movie.getMovieDetails().getStatus(), "upcoming")) {
                            ViewGroup viewGroup = movieDetailsFragment.upcomingMovieLayout;
                            if (viewGroup != null) {
                                viewGroup.setVisibility(View.VISIBLE);
                                // If the fragment has no root view yet, the slide animation is
                                // skipped, but the release date and the save or unsave buttons are
                                // still set.
                                View view2 = movieDetailsFragment.getView();
                                if (view2 != null) {
                                    View view3 = movieDetailsFragment.upcomingMovieLayout;
                                    if (view3 != null) {
                                        // The banner slides up from one full root height below its
                                        // place to its final place over 500 ms, and fillAfter
                                        // keeps it at the end position. For example, with a root
                                        // height of 1200 px it starts 1200 px lower and ends at
                                        // offset 0.
                                        float height = (float) view2.getHeight();
                                        TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 0.0f, height, 0.0f);
                                        translateAnimation.setDuration(500L);
                                        translateAnimation.setFillAfter(true);
                                        view3.startAnimation(translateAnimation);
                                    } else {
                                        Preconditions.throwUninitialized("upcoming_movie_layout");
                                        throw null;
                                    }
                                }
                                // The release date comes from the view model's day live data, not
                                // from the emitted movie. A null value, null details or null date
                                // falls back to the coming-soon string.
                                Movie movieValue = movieDetailsFragment.getMovieViewModel().getDayLiveData().getValue();
                                String releaseDate = null;
                                if (movieValue != null) {
                                    Movie.MovieDetails movieDetails = movieValue.getMovieDetails();
                                    if (movieDetails != null) {
                                        releaseDate = movieDetails.getReleaseDate();
                                    }
                                }
                                if (releaseDate == null) {
                                    releaseDate = movieDetailsFragment.getString(R.string.movie_coming_soon);
                                    Preconditions.checkNotNullMessage(releaseDate, "getString(R.string.movie_coming_soon)");
                                }
                                TextView textView2 = movieDetailsFragment.releaseDateText;
                                if (textView2 != null) {
                                    // The date or its fallback is substituted into the
                                    // upcoming_movie_date string and then parsed as HTML text
                                    // before it is shown.
                                    String string = movieDetailsFragment.getString(R.string.upcoming_movie_date, releaseDate);
                                    Preconditions.checkNotNullMessage(string, "getString(\n             …aseDate\n                )");
                                    textView2.setText(AppUtils.fromHtmlText(string));
                                    // The interested flag decides which single button is visible:
                                    // unsave when interested, save otherwise. This toggle only
                                    // runs for upcoming movies.
                                    if (movie.getMovieDetails().getInterested()) {
                                        LinearLayout linearLayout3 = movieDetailsFragment.unsaveButton;
                                        if (linearLayout3 != null) {
                                            linearLayout3.setVisibility(View.VISIBLE);
                                            LinearLayout linearLayout4 = movieDetailsFragment.saveButton;
                                            if (linearLayout4 != null) {
                                                linearLayout4.setVisibility(View.GONE);
                                            } else {
                                                Preconditions.throwUninitialized("save_button");
                                                throw null;
                                            }
                                        } else {
                                            Preconditions.throwUninitialized("unsave_button");
                                            throw null;
                                        }
                                    } else {
                                        LinearLayout linearLayout5 = movieDetailsFragment.saveButton;
                                        if (linearLayout5 != null) {
                                            linearLayout5.setVisibility(View.VISIBLE);
                                            LinearLayout linearLayout6 = movieDetailsFragment.unsaveButton;
                                            if (linearLayout6 != null) {
                                                linearLayout6.setVisibility(View.GONE);
                                            } else {
                                                Preconditions.throwUninitialized("unsave_button");
                                                throw null;
                                            }
                                        } else {
                                            Preconditions.throwUninitialized("save_button");
                                            throw null;
                                        }
                                    }
                                } else {
                                    Preconditions.throwUninitialized("releaseDateTV");
                                    throw null;
                                }
                            } else {
                                Preconditions.throwUninitialized("upcoming_movie_layout");
                                throw null;
                            }
                        } else {
                            ViewGroup viewGroup2 = movieDetailsFragment.upcomingMovieLayout;
                            if (viewGroup2 != null) {
                                viewGroup2.setVisibility(View.GONE);
                            } else {
                                Preconditions.throwUninitialized("upcoming_movie_layout");
                                throw null;
                            }
                        }
                        // The info card is filled only when the live data holds a movie with
                        // details; otherwise it is left unchanged. The lifecycle and the listener
                        // are set before setMovieInfo.
                        Movie value = movieDetailsFragment.getMovieViewModel().getDayLiveData().getValue();
                        if (value != null) {
                            Movie.MovieDetails movieDetails2 = value.getMovieDetails();
                            if (movieDetails2 != null) {
                                MovieInfoCardLayout movieInfoCardLayout = movieDetailsFragment.movieInfoCard;
                                if (movieInfoCardLayout != null) {
                                    Lifecycle lifecycle = movieDetailsFragment.getLifecycle();
                                    Preconditions.checkNotNullMessage(lifecycle, "lifecycle");
                                    movieInfoCardLayout.setLifeCycleOwner(lifecycle);
                                    MovieInfoCardLayout movieInfoCardLayout2 = movieDetailsFragment.movieInfoCard;
                                    if (movieInfoCardLayout2 != null) {
                                        movieInfoCardLayout2.setMovieCardListener(movieDetailsFragment);
                                        MovieInfoCardLayout movieInfoCardLayout3 = movieDetailsFragment.movieInfoCard;
                                        if (movieInfoCardLayout3 != null) {
                                            movieInfoCardLayout3.setMovieInfo(movieDetails2);
                                        } else {
                                            Preconditions.throwUninitialized("movieDetailsLayout");
                                            throw null;
                                        }
                                    } else {
                                        Preconditions.throwUninitialized("movieDetailsLayout");
                                        throw null;
                                    }
                                } else {
                                    Preconditions.throwUninitialized("movieDetailsLayout");
                                    throw null;
                                }
                            }
                        }
                        // Builds one entry per day from the view model's current movie, records
                        // the selected day's index and flags the days where a new month starts.
                        MoviesViewModel viewModel = movieDetailsFragment.getMovieViewModel();
                        Objects.requireNonNull(viewModel);
                        ArrayList<MoviesViewModel.MovieDayFiltersData> arrayList = new ArrayList<>();
                        Movie value2 = viewModel.getDayLiveData().getValue();
                        if (value2 != null) {
                            Iterable dateFilters = value2.getDateFilters();
                            if (dateFilters != null) {
                                Iterator it2 = dateFilters.iterator();
                                // i13 is the zero-based position in the list; i14 holds the
                                // previous day's month and starts at -1, so the first day always
                                // counts as a month change.
                                int i13 = 0;
                                int i14 = -1;
                                while (it2.hasNext()) {
                                    Object next = it2.next();
                                    int i15 = i13 + 1;
                                    // The index can only become negative after an int wrap-around,
                                    // so the overflow helper is called and iteration stops with a
                                    // throw.
                                    if (i13 < 0) {
                                        AppUtils.indexOverflow();
                                        throw null;
                                    }
                                    Movie.DailyCinemasData dailyCinemasData = (Movie.DailyCinemasData) next;
                                    String value3 = dailyCinemasData.getValue();
                                    long timeMillis = dailyCinemasData.getTime();
                                    boolean isSelected = dailyCinemasData.getSelected();
                                    // The day's time value is read as epoch seconds, since it is
                                    // passed to Instant.ofEpochSecond; only its month number is
                                    // used afterwards.
                                    Instant ofEpochSecond = Instant.ofEpochSecond(timeMillis);
                                    Preconditions.checkNotNullMessage(ofEpochSecond, "ofEpochSecond(time)");
                                    int monthValue = DateTimeUtils.toZonedDateTime(ofEpochSecond, null).getMonthValue();
                                    // Every selected day overwrites the stored index, so if
                                    // several are selected the last one wins. If none is selected,
                                    // the view model keeps its previous index.
                                    if (isSelected) {
                                        viewModel.setSelectedIndex(i13);
                                    }
                                    // The third argument is true when this day's month differs
                                    // from the previous one. Example: Jan 30, Jan 31, Feb 1 give
                                    // true, false, true.
                                    arrayList.add(new MoviesViewModel.MovieDayFiltersData(value3, timeMillis, i14 != monthValue));
                                    i13 = i15;
                                    i14 = monthValue;
                                }
                            }
                        }
                        // Read after the loop, so it already reflects any selection recorded
                        // above.
                        int i16 = movieDetailsFragment.getMovieViewModel().getSelectedIndex();
                        if (arrayList.isEmpty()) {
                            ViewGroup viewGroup3 = movieDetailsFragment.dayFilters;
                            if (viewGroup3 != null) {
                                viewGroup3.setVisibility(View.GONE);
                            } else {
                                Preconditions.throwUninitialized("rv_day_filters");
                                throw null;
                            }
                        } else {
                            ViewGroup viewGroup4 = movieDetailsFragment.dayFilters;
                            if (viewGroup4 != null) {
                                viewGroup4.setVisibility(View.VISIBLE);
                                RecyclerView recyclerView = movieDetailsFragment.dayFilters;
                                if (recyclerView != null) {
                                    movieDetailsFragment.getActivity();
                                    // Orientation 0 is LinearLayoutManager.HORIZONTAL and
                                    // reverseLayout is false, so the day filters scroll sideways
                                    // from left to right.
                                    recyclerView.setLayoutManager(new LinearLayoutManager(movieDetailsFragment.getActivity(), 0, false));
                                    RecyclerView recyclerView2 = movieDetailsFragment.dayFilters;
                                    if (recyclerView2 != null) {
                                        recyclerView2.setAdapter(new DateFilterAdapter(arrayList, i16, movieDetailsFragment));
                                        // Unless the stored flag is true, two delayed messages
                                        // with what 1 go to the fragment's handler: first the last
                                        // index after 2 s, then index 0 after 4 s. With 5 days,
                                        // obj is 4 and then 0. The flag is not written here.
                                        if (!movieDetailsFragment.getPreferences().getPreferences().getBoolean("movie_showtimes_animation_shown", false) && !arrayList.isEmpty()) {
                                            int size = arrayList.size();
                                            Message obtainMessage = movieDetailsFragment.getHandler().obtainMessage(1, Integer.valueOf(size - 1));
                                            Preconditions.checkNotNullMessage(obtainMessage, "uiThreadHandler.obtainMe… filterSize - 1\n        )");
                                            movieDetailsFragment.getHandler().sendMessageDelayed(obtainMessage, 2000L);
                                            Message obtainMessage2 = movieDetailsFragment.getHandler().obtainMessage(1, Integer.valueOf(0));
                                            Preconditions.checkNotNullMessage(obtainMessage2, "uiThreadHandler.obtainMe…,\n            0\n        )");
                                            movieDetailsFragment.getHandler().sendMessageDelayed(obtainMessage2, 4000L);
                                        }
                                    } else {
                                        Preconditions.throwUninitialized("rv_day_filters");
                                        throw null;
                                    }
                                } else {
                                    Preconditions.throwUninitialized("rv_day_filters");
                                    throw null;
                                }
                            } else {
                                Preconditions.throwUninitialized("rv_day_filters");
                                throw null;
                            }
                        }
                        // Collect the seat types offered across all days and cinemas, each one once
                        Movie value4 = movieDetailsFragment.getMovieViewModel().getDayLiveData().getValue();
                        Iterable days;
                        Collection seatTypes;
                        // Duplicate removal happens per cinema only: a screen type offered by two
                        // cinemas, or on two days, appears twice in the result. Order follows
                        // days, then cinemas, then each type's first show.
                        if (value4 != null && (days = value4.getDateFilters()) != null) {
                            ArrayList arrayList3 = new ArrayList();
                            for (Movie.DailyCinemasData day : (Iterable<Movie.DailyCinemasData>) days) {
                                Iterable cinemas = day.getCinemas();
                                ArrayList daySeatTypes = new ArrayList();
                                for (Movie.DailyCinemasData.Cinema cinema : (Iterable<Movie.DailyCinemasData.Cinema>) cinemas) {
                                    Iterable showtimes = cinema.getShowTimes();
                                    HashSet seen = new HashSet();
                                    ArrayList distinctShowtimes = new ArrayList();
                                    for (Object showtime : showtimes) {
                                        // HashSet.add returns false for a screen type already
                                        // seen, so only the first show of each type is kept. A
                                        // null type is also kept only once, and is then dropped by
                                        // the null check below.
                                        if (seen.add(((Movie.DailyCinemasData.Cinema.Show) showtime).getScreenType())) {
                                            distinctShowtimes.add(showtime);
                                        }
                                    }
                                    ArrayList cinemaSeatTypes = new ArrayList();
                                    for (Movie.DailyCinemasData.Cinema.Show showtime : (ArrayList<Movie.DailyCinemasData.Cinema.Show>) distinctShowtimes) {
                                        String seatType = showtime.getScreenType();
                                        if (seatType != null) {
                                            cinemaSeatTypes.add(seatType);
                                        }
                                    }
                                    CollectionsKt.addAll(daySeatTypes, cinemaSeatTypes);
                                }
                                CollectionsKt.addAll(arrayList3, CollectionUtils.copyList(daySeatTypes));
                            }
                            seatTypes = CollectionUtils.copyList(arrayList3);
                        } else {
                            seatTypes = null;
                        }
                        // z11 stays true when the collection is null, meaning there is no movie or
                        // no date filters, or when it is empty.
                        if (seatTypes != null && !seatTypes.isEmpty()) {
                            z11 = false;
                        }
                        List mutableList;
                        if (z11) {
                            mutableList = null;
                        } else {
                            mutableList = CollectionUtils.toMutableList(seatTypes);
                            // "ALL" is put at index 0 in front of the collected types. For
                            // example, ["2D","IMAX"] becomes ["ALL","2D","IMAX"].
                            mutableList.add(0, "ALL");
                        }
                        // Because "ALL" was added, a non-null list is never empty here, so this
                        // branch is taken exactly when seat types were found.
                        if (mutableList != null && !mutableList.isEmpty()) {
                            TextView textView3 = movieDetailsFragment.seatTypeHeader;
                            if (textView3 != null) {
                                textView3.setVisibility(View.VISIBLE);
                                ViewGroup viewGroup5 = movieDetailsFragment.tagFilters;
                                if (viewGroup5 != null) {
                                    viewGroup5.setVisibility(View.VISIBLE);
                                    FilterRadioGroup filterRadioGroup = movieDetailsFragment.tagFilters;
                                    if (filterRadioGroup != null) {
                                        // The filters are set with index 0, the position of the
                                        // "ALL" entry.
                                        filterRadioGroup.setFilters(mutableList, 0, MoviesScreen.TAGS_FILTER);
                                        FilterRadioGroup filterRadioGroup2 = movieDetailsFragment.tagFilters;
                                        if (filterRadioGroup2 != null) {
                                            MovieDetailsFilterListener movieDetailsFilterListener = new MovieDetailsFilterListener(movieDetailsFragment);
                                            // A new filter listener is appended to the group's
                                            // listener list on each emission; earlier listeners
                                            // are not removed here.
                                            filterRadioGroup2.getFilters().add(movieDetailsFilterListener);
                                        } else {
                                            Preconditions.throwUninitialized("tagFiltersRV");
                                            throw null;
                                        }
                                    } else {
                                        Preconditions.throwUninitialized("tagFiltersRV");
                                        throw null;
                                    }
                                } else {
                                    Preconditions.throwUninitialized("tagFiltersRV");
                                    throw null;
                                }
                            } else {
                                Preconditions.throwUninitialized("seatTypeHeaderTV");
                                throw null;
                            }
                        } else {
                            ViewGroup viewGroup6 = movieDetailsFragment.tagFilters;
                            if (viewGroup6 != null) {
                                viewGroup6.setVisibility(View.GONE);
                                TextView textView4 = movieDetailsFragment.seatTypeHeader;
                                if (textView4 != null) {
                                    textView4.setVisibility(View.GONE);
                                } else {
                                    Preconditions.throwUninitialized("seatTypeHeaderTV");
                                    throw null;
                                }
                            } else {
                                Preconditions.throwUninitialized("tagFiltersRV");
                                throw null;
                            }
                        }
                        // The selected day comes from the view model; unitValue is set only when
                        // that day's cinemas are bound, and it marks that the no-shows handling
                        // below is skipped.
                        Movie.DailyCinemasData selectedDay = movieDetailsFragment.getMovieViewModel().getSelectedDay();
                        Unit unitValue;
                        if (selectedDay != null) {
                            LinearLayout linearLayout7 = movieDetailsFragment.noShowsLayout;
                            if (linearLayout7 != null) {
                                linearLayout7.setVisibility(View.GONE);
                                CinemaShowsLayout cinemaShowsLayout = movieDetailsFragment.cinemaListLayout;
                                if (cinemaShowsLayout != null) {
                                    // Binds the selected day's cinemas and then registers the
                                    // fragment as the booking, expand, favourite and share
                                    // listener.
                                    cinemaShowsLayout.bindCinemas(selectedDay.getCinemas(), false);
                                    CinemaShowsLayout cinemaShowsLayout2 = movieDetailsFragment.cinemaListLayout;
                                    if (cinemaShowsLayout2 != null) {
                                        cinemaShowsLayout2.setCinemaBookingListener(movieDetailsFragment);
                                        CinemaShowsLayout cinemaShowsLayout3 = movieDetailsFragment.cinemaListLayout;
                                        if (cinemaShowsLayout3 != null) {
                                            cinemaShowsLayout3.setCinemaExpandListener(movieDetailsFragment);
                                            CinemaShowsLayout cinemaShowsLayout4 = movieDetailsFragment.cinemaListLayout;
                                            if (cinemaShowsLayout4 != null) {
                                                cinemaShowsLayout4.setFavouriteCinemaListener(movieDetailsFragment);
                                                CinemaShowsLayout cinemaShowsLayout5 = movieDetailsFragment.cinemaListLayout;
                                                if (cinemaShowsLayout5 != null) {
                                                    cinemaShowsLayout5.setShareCinemaListener(movieDetailsFragment);
                                                    unitValue = Unit.INSTANCE;
                                                } else {
                                                    Preconditions.throwUninitialized("cinemaListLayout");
                                                    throw null;
                                                }
                                            } else {
                                                Preconditions.throwUninitialized("cinemaListLayout");
                                                throw null;
                                            }
                                        } else {
                                            Preconditions.throwUninitialized("cinemaListLayout");
                                            throw null;
                                        }
                                    } else {
                                        Preconditions.throwUninitialized("cinemaListLayout");
                                        throw null;
                                    }
                                } else {
                                    Preconditions.throwUninitialized("cinemaListLayout");
                                    throw null;
                                }
                            } else {
                                Preconditions.throwUninitialized("no_shows_layout");
                                throw null;
                            }
                        } else {
                            unitValue = null;
                        }
                        // No selected day: the no-shows notice is shown for movies that are not
                        // upcoming and hidden for upcoming ones, which show the upcoming banner
                        // instead.
                        if (unitValue == null) {
                            if (!Preconditions.equalsNullable(movie.getMovieDetails().getStatus(), "upcoming")) {
                                LinearLayout linearLayout8 = movieDetailsFragment.noShowsLayout;
                                if (linearLayout8 != null) {
                                    linearLayout8.setVisibility(View.VISIBLE);
                                } else {
                                    Preconditions.throwUninitialized("no_shows_layout");
                                    throw null;
                                }
                            } else {
                                LinearLayout linearLayout9 = movieDetailsFragment.noShowsLayout;
                                if (linearLayout9 != null) {
                                    linearLayout9.setVisibility(View.GONE);
                                } else {
                                    Preconditions.throwUninitialized("no_shows_layout");
                                    throw null;
                                }
                            }
                        }
                        // Analytics attributes kept in insertion order: the content id, one entry
                        // per rating keyed by the rating name plus "Rating" (for example a rating
                        // named X gives key "XRating"), and screenType.
                        LinkedHashMap linkedHashMap = new LinkedHashMap();
                        linkedHashMap.put("movieContentId", movie.getMovieDetails().getId());
                        Iterable ratings = movie.getMovieDetails().getRatings();
                        if (ratings != null) {
                            Iterator it4 = ratings.iterator();
                            while (it4.hasNext()) {
                                Movie.MovieDetails.RatingInfo ratingInfo = (Movie.MovieDetails.RatingInfo) it4.next();
                                linkedHashMap.put(ratingInfo.getName() + "Rating", ratingInfo.getDisplayValue());
                            }
                        }
                        Iterable screenTypes = movie.getMovieDetails().getScreenTypes();
                        if (screenTypes != null) {
                            Iterator it5 = screenTypes.iterator();
                            while (it5.hasNext()) {
                                // The same "screenType" key is written for each type, so only the
                                // last one remains. For example, ["2D","IMAX"] leaves "IMAX".
                                linkedHashMap.put("screenType", (String) it5.next());
                            }
                        }
                        MoviesInstrumentation articlesAdapter = movieDetailsFragment.getInstrumentation().getArticlesAdapter();
                        String id2 = movie.getMovieDetails().getId();
                        Iterable screenTypes2 = movie.getMovieDetails().getScreenTypes();
                        String str = "";
                        if (screenTypes2 != null) {
                            // Concatenates all screen types with no separator, for example
                            // ["2D","IMAX"] becomes "2DIMAX". A null list gives "", and so does
                            // an empty list.
                            Iterator it6 = screenTypes2.iterator();
                            if (it6.hasNext()) {
                                Object next2 = it6.next();
                                while (it6.hasNext()) {
                                    next2 = (String) next2 + (String) it6.next();
                                }
                                str = (String) next2;
                                if (str == null) {
                                    str = "";
                                }
                            } else {
                                str = "";
                            }
                        }
                        // The detail-view event receives the id, the concatenated screen types,
                        // the title and the attribute map built above.
                        articlesAdapter.trackMovieDetailsViewed(id2, str, movie.getMovieDetails().getTitle(), linkedHashMap);
                        HashMap hashMap = new HashMap();
                        // A second event that carries only the movie id and name, sent through the
                        // CleverTap helper.
                        hashMap.put("movie_id", movie.getMovieDetails().getId());
                        hashMap.put("movie_name", movie.getMovieDetails().getTitle());
                        ClevertapUtils.trackEvent(R.string.ct_movies_viewed, hashMap);
                        return;
                    }
                    // Reached only when unsave_button is null.
                    Preconditions.throwUninitialized("unsave_button");
                    throw null;
                }
                // Reached only when save_button is null.
                Preconditions.throwUninitialized("save_button");
                throw null;
            }
            // Reached only when movieHeader is null.
            Preconditions.throwUninitialized("movieHeader");
            throw null;
        }
        // Any non-zero kind: owner is the plan-usage sheet and extra is its list adapter.
        PlanUsageBottomSheetFragment planUsageBottomSheetFragment = (PlanUsageBottomSheetFragment) this.owner;
        MultiTypeAdapter multiTypeAdapter = (MultiTypeAdapter) this.extra;
        QuiltDataSource.QuiltResult quiltResult = (QuiltDataSource.QuiltResult) obj;
        int i17 = PlanUsageBottomSheetFragment.DEFAULT_INDEX;
        Preconditions.checkNotNullParameter(planUsageBottomSheetFragment, "this$0");
        Preconditions.checkNotNullParameter(multiTypeAdapter, "$adapter");
        // Only a Success result changes the content; a null result or any other result leaves the
        // adapter and widgets as they were. The instanceof test alone already rules out null.
        if (quiltResult != null && (quiltResult instanceof QuiltDataSource.QuiltResult.Success)) {
            QuiltDataSource.QuiltResult.Success success = (QuiltDataSource.QuiltResult.Success) quiltResult;
            multiTypeAdapter.setData(success.response.items);
            List<ComponentBlock> list = success.response.pageWidgets;
            // Each page widget inflates into the fragment's root view. requireView throws
            // IllegalStateException if the fragment has no view.
            for (ComponentBlock componentBlock : list) {
                View requireView = planUsageBottomSheetFragment.requireView();
                Preconditions.checkNotNullMessage(requireView, "requireView()");
                componentBlock.inflateView(requireView, planUsageBottomSheetFragment.getListener(), null);
            }
        }
        // Runs after every emission, successful or not, as long as the dialog and its behavior are
        // present.
        BottomSheetDialog bottomSheetDialog = planUsageBottomSheetFragment.getBottomSheetDialog();
        if (bottomSheetDialog != null) {
            BottomSheetBehavior behavior = bottomSheetDialog.getBehavior();
            if (behavior != null) {
                // Sets the peek height to 0 and the state to
                // BottomSheetBehavior.STATE_EXPANDED, so the sheet opens fully. A new collapser
                // callback is added on each emission.
                behavior.setPeekHeight(0, true);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                behavior.addBottomSheetCallback(new BottomSheetCollapser(behavior));
            }
        }
    }
}
