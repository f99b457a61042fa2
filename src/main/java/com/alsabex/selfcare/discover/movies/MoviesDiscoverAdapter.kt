/*
 * Adapts a vertical list of movie sections, one row per component in movies, with the row kind
 * chosen from each component's type string. "basic" and "filtered" rows both use a
 * NetflixSeeAllHeaderHolder whose horizontal child list shares recycledViewPool. "feedback_link"
 * rows use a FeedbackLinkHolder tied to the feedbackLink presenter at creation and get no further
 * binding. Every filtered row shows the single lazily built filteredMovieAdapter. Each basic bind
 * builds a fresh MovieListAdapter from that row's items.
 */
package com.alsabex.selfcare.discover.movies

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import actions.HolderTask
import app.animation.ViewUtils
import app.callbacks3.MovieScrollListener
import app.callbacks3.MovieListScrollListener
import app.ui.carousel.FeedbackLinkHolder
import app.ui.carousel.NetflixSeeAllHeaderHolder
import app.ui.observers.MovieListAdapter
import app.ui.observers.Refreshable
import cinema.ModelMovieDiscover
import cinema.SelectedMovieData
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.util.ZoomLayoutManager
import crash.CrashReporter

class MoviesDiscoverAdapter constructor(
    private val onItemClick: (SelectedMovieData) -> Unit,
    private val feedbackLink: Refreshable
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Built on first use, and this one instance is shared by every filtered row.
     */
    val filteredMovieAdapter by lazy {
        FilteredMovieAdapter(onItemClick)
    }

    /**
     * Set on every child list, so item views can be recycled across rows.
     */
    var recycledViewPool = RecyclerView.RecycledViewPool()
    var movies = ArrayList<ModelMovieDiscover.Component>()

    /**
     * The ordinals serve as the view type ints in both getItemViewType and onCreateViewHolder.
     */
    enum class ViewTypes {
        FEEDBACK_LINK,
        FILTERED,
        BASIC
    }

    override fun getItemCount(): Int {
        return movies.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // FILTERED and BASIC build the same holder, and onBindViewHolder is where they differ.
        val holder = when (viewType) {
            ViewTypes.FILTERED.ordinal -> {
                NetflixSeeAllHeaderHolder(
                    parent,
                    recycledViewPool,
                    0
                )
            }
            ViewTypes.BASIC.ordinal -> {
                NetflixSeeAllHeaderHolder(
                    parent,
                    recycledViewPool,
                    0
                )
            }
            ViewTypes.FEEDBACK_LINK.ordinal -> {
                FeedbackLinkHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.feedback_link, parent, false)
                ).also {
                    it.presenter = feedbackLink
                }
            }
            else -> throw RuntimeException("Unknown type")
        }

        return holder
    }

    /**
     * An unknown type is reported and then drawn as a basic row instead of failing.
     */
    override fun getItemViewType(i: Int): Int {
        when (movies[i].type) {
            "basic" -> return ViewTypes.BASIC.ordinal
            "filtered" -> return ViewTypes.FILTERED.ordinal
            "feedback_link" -> return ViewTypes.FEEDBACK_LINK.ordinal
            else -> {
                CrashReporter.getInstance()
                    .report(RuntimeException("Unknown type ${movies[i].type}"))
                return ViewTypes.BASIC.ordinal
            }
        }
    }

    override fun onBindViewHolder(mmHolder: RecyclerView.ViewHolder, i: Int) {
        val itemViewType = getItemViewType(i)

        if (itemViewType == ViewTypes.FILTERED.ordinal) {
            (mmHolder as NetflixSeeAllHeaderHolder).titleView.apply {
                text = null
                visibility = View.GONE
            }
            mmHolder.subtitleView.apply {
                text = null
                visibility = View.GONE
            }
            mmHolder.childRecycler.apply {
                setRecycledViewPool(this@MoviesDiscoverAdapter.recycledViewPool)
                adapter = null
                adapter = filteredMovieAdapter
                onFlingListener = null
                isNestedScrollingEnabled = false
                // Clearing first keeps a recycled holder from collecting one more scroll listener
                // on each bind.
                clearOnScrollListeners()
                addOnScrollListener(MovieScrollListener())
                layoutManager = ZoomLayoutManager(mmHolder.itemView.context, 0, false)
                post(HolderTask(mmHolder, 2))

                // Example: on a 1080-pixel-wide screen, progress is -270. The offset is that value
                // minus the pixel value dpToPx gives for 16.
                val progress =
                    -0.25f * ViewUtils.getScreenWidth(mmHolder.itemView.context)
                // Center the first active item, or the first item when none is active
                (layoutManager as ZoomLayoutManager).scrollToPositionWithOffset(
                    filteredMovieAdapter.items.indexOfFirst { any -> any.active }
                        .takeUnless { it == -1 } ?: 0,
                    progress.toInt() - ViewUtils.dpToPx(
                        mmHolder.itemView.context,
                        16f
                    )
                )
            }
            // Hides the discover link only if the holder has a placeholder that contains it.
            mmHolder.placeholderView?.findViewById<View>(R.id.tv_discover_link)?.visibility = View.GONE

        } else if (itemViewType == ViewTypes.BASIC.ordinal) {
            // A new adapter is built on each bind, given this row's title and position.
            val adapter = MovieListAdapter(
                onItemClick,
                movies[i].title,
                i
            )
            adapter.setItems(movies[i].items)
            (mmHolder as NetflixSeeAllHeaderHolder).titleView.apply {
                text = movies[i].title
                // setPadding takes raw pixels, so this padding does not scale with screen density.
                setPadding(15, 0, 0, 5)
                visibility = View.VISIBLE
            }
            mmHolder.subtitleView.apply {
                text = null
                visibility = View.GONE
            }
            mmHolder.childRecycler.apply {
                setRecycledViewPool(this@MoviesDiscoverAdapter.recycledViewPool)
                isNestedScrollingEnabled = false
                this.adapter = adapter
                // Same clearing as in the filtered branch, so each rebind leaves one
                // MovieListScrollListener, tied to the current adapter.
                clearOnScrollListeners()
                addOnScrollListener(MovieListScrollListener(adapter))
            }
        }


    }
}
