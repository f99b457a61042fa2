/*
 * Binds discover movie items to small cards in a RecyclerView. setItems copies the given list and
 * redraws all rows. Each bind sets the save toggle, poster, rating, name and tags, and names the
 * poster for shared-element transitions from the section index and row position. The holder keeps
 * its bound item, so a click can build an analytics map and hand it, with the poster view, to
 * onMovieClick to open the detail screen.
 */
package app.ui.observers

import images.ImageLoader
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.RecyclerView
import app.animation.ViewUtils
import cinema.ModelMovieDiscover
import cinema.MovieTransition
import cinema.SelectedMovieData
import com.alsabex.selfcare.discover.common.NetflixChildViewHolder
import com.alsabex.selfcare.discover.movies.FilteredMovieAdapter
import com.alsabex.selfcare.discover.widgets.TagsView
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.widget.CustomImageView

/**
 * Renders the small movie cards of a discover section.
 */
class MovieListAdapter(
        @JvmField val onMovieClick: ((SelectedMovieData) -> Unit)?,
        @JvmField val title: String,
        val sectionIndex: Int) :
        RecyclerView.Adapter<MovieListAdapter.MovieViewHolder>() {

    /**
     * The setter gets another JVM name because a plain setItems(List) would clash with the
     * setItems(List?) method below on the JVM.
     */
    @set:JvmName("assignItems")
    var items: List<ModelMovieDiscover.Component.Item> = emptyList()

    fun setItems(data: List<ModelMovieDiscover.Component.Item>?) {
        // toList copies the list, so later changes to the caller's list do not reach the adapter;
        // null becomes an empty list.
        items = data?.toList() ?: emptyList()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    /**
     * Every position reports the same type, so all rows share one holder pool.
     */
    override fun getItemViewType(position: Int): Int =
        NetflixChildViewHolder.Size.MOVIE_BASIC.hashCode()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MovieViewHolder =
        MovieViewHolder(
                LayoutInflater.from(parent.context)
                        .inflate(R.layout.movie_discover_item_small, parent, false)
        )

    override fun onBindViewHolder(holder: MovieViewHolder, position: Int) {
        val item = items[position]
        holder.movie = item

        // Save toggle; the listener of the item this holder showed before must not hear the new item's state
        holder.saveCheckBox.setOnCheckedChangeListener(null)
        if ("upcoming" == item.status) {
            holder.saveCheckBox.visibility = View.VISIBLE
            holder.saveCheckBox.isChecked = item.interested
        } else {
            holder.saveCheckBox.visibility = View.GONE
        }
        // A new listener is built on each bind with this item, holder and adapter, replacing the
        // one cleared above.
        holder.saveCheckBox.setOnCheckedChangeListener(
                MovieSaveToggleListener(item, holder, this))

        // Poster
        ImageLoader.with(holder.posterView)
                .load(item.posterImage)
                .placeholder(R.drawable.ic_event_placeholder)
                .set(com.bumptech.glide.load.resource.gif.GifOptions.DISABLE_ANIMATION, true)
                .dontAnimate()
                .into(holder.posterView)
        // Section 2, row 5 gives "MoviesChildAdapter-2-5", so names differ between sections and
        // rows.
        holder.posterView.transitionName = StringBuilder()
                .append("MoviesChildAdapter-")
                .append(sectionIndex)
                .append('-')
                .append(holder.layoutPosition)
                .toString()

        // Rating: the last "star_rating" entry wins, no ratings at all means zero
        if (item.showStarRating) {
            holder.ratingBar.visibility = View.VISIBLE
            val ratings = item.ratings
            // Reset first because a reused holder still shows the previous item's rating.
            holder.ratingBar.rating = 0F
            if (ratings != null) {
                for (rating in ratings) {
                    if (rating.name == "star_rating") {
                        // No break, so with entries star_rating 3.5 then star_rating 4 the bar
                        // ends at 4.
                        holder.ratingBar.rating = rating.value
                    }
                }
            } else {
                // A null list, like a list without any "star_rating" entry, leaves the bar at zero.
                holder.ratingBar.rating = 0F
            }
        } else {
            holder.ratingBar.visibility = View.GONE
        }

        holder.nameView.text = item.name

        // Tags
        val context = holder.tagsView.context
        holder.tagsView.setTagTextSize(9F)
        val tagsView = holder.tagsView
        // Paddings are given in dp and turned into pixels for the tag view's display density.
        val horizontalPadding = ViewUtils.dpToPx(context, 10F)
        val verticalPadding = ViewUtils.dpToPx(context, 3F)
        tagsView.horizontalPadding = horizontalPadding
        tagsView.verticalPadding = verticalPadding
        holder.tagsView.setTags(item.displayTags)
    }

    /**
     * Inner so the click can read the adapter's onMovieClick and title.
     */
    inner class MovieViewHolder(view: View) :
            RecyclerView.ViewHolder(view), View.OnClickListener {

        var movie: ModelMovieDiscover.Component.Item? = null
        val posterView: CustomImageView = view.findViewById(R.id.ivMoviePoster)
        val tagsView: TagsView = view.findViewById(R.id.flexTags)
        val nameView: TextView = view.findViewById(R.id.tvMovieName)
        val ratingBar: RatingBar = view.findViewById(R.id.rbMovieRating)
        val saveCheckBox: AppCompatCheckBox = view.findViewById(R.id.cbSave)

        init { itemView.setOnClickListener(this) }

        override fun onClick(v: View?) {
            movie?.let {
                // A null list, or one without any "star_rating" entry, yields a null rating.
                val movieRating = it.ratings
                        ?.firstOrNull { r -> r.name == "star_rating" }?.value
                onMovieClick?.let { callback ->
                    val analytics = mapOf(
                            "movieContentId" to it.id,
                            "sectionName" to title,
                            "contentPosition" to adapterPosition + 1,
                            "nextShowTime" to it.showTimes?.firstOrNull()?.time,
                            "occupancyPercentage" to it.showTimes?.firstOrNull()?.percentageFilledSeats,
                            "movieRating" to movieRating,
                            "screenType" to it.screenTypes,
                            "movie_name" to it.name,
                            "movie_poster_url" to it.posterImage
                    )
                    // The poster's transition name appears twice: once for the transition and once
                    // as the key mapping to the poster view itself.
                    callback.invoke(
                            SelectedMovieData(
                                    analytics,
                                    FilteredMovieAdapter.Action.SHOW_DETAIL,
                                    MovieTransition(posterView.transitionName),
                                    mapOf(posterView.transitionName to posterView))
                    )
                }
            }
        }
    }
}
