/*
 * Binds filtered movie results into RecyclerView rows and reports taps as movie-detail selections.
 * An empty list is shown as a single placeholder row. Otherwise each row shows the poster,
 * screen-type chips, tags, star rating, cinema and the first show time with its seat occupancy.
 * Binding and the click handler read the same items list by position. The click passes the poster
 * as a shared element, keyed by the per-position transition name set during binding.
 */
package com.alsabex.selfcare.discover.movies

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RatingBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import cinema.ModelMovieDiscover
import cinema.MovieTransition
import cinema.SelectedMovieData
import com.alsabex.selfcare.discover.widgets.TagsView
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.widget.CustomImageView
import com.google.android.flexbox.FlexboxLayout
import images.ImageLoader
import app.discover.seats.ShowSeatStateMapper
import time.toString
import time.toSystemZonedDateTime
import app.animation.ViewUtils
import java.time.Instant

/**
 * onMovieClick may be null, in which case taps do nothing.
 */
class FilteredMovieAdapter(val onMovieClick: ((SelectedMovieData) -> Unit)?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The adapter issues no notify calls of its own, so whoever assigns items must refresh it.
     */
    var items = listOf<ModelMovieDiscover.Component.Item>()

    val seatStateMapper: ShowSeatStateMapper = ShowSeatStateMapper()


    override fun getItemCount(): Int {
        // Reporting one row for an empty list makes room for the placeholder.
        if (items.isEmpty()) return 1;
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        if (items.isEmpty()) return 1
        // 1 marks the placeholder, and real rows use the holder class's hash code. Both types
        // still get the same holder from onCreateViewHolder.
        return MovieViewHolder::class.hashCode()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates MovieViewHolder.
        val viewHolder = holder as MovieViewHolder
        val type = getItemViewType(position)
        if (type == 1) {
            viewHolder.poster.setImageResource(R.drawable.ic_event_placeholder)
            viewHolder.noMovieView.visibility = View.VISIBLE
            viewHolder.bottomView.visibility = View.GONE
            viewHolder.ratingBar.visibility = View.GONE
        } else {
            val item = items[position]
            // Holders are recycled, so chips from the previous binding are removed before new ones
            // are added.
            viewHolder.screenTypesLayout.removeAllViews()
            // These lines restore views that a placeholder binding may have hidden.
            viewHolder.noMovieView.visibility = View.GONE
            viewHolder.bottomView.visibility = View.VISIBLE
            viewHolder.ratingBar.visibility = View.VISIBLE
            val screenTypes = item.screenTypes
            if (screenTypes != null) {
                for (screenType in screenTypes) {
                    val view = LayoutInflater.from(viewHolder.screenTypesLayout.context)
                        .inflate(R.layout.item_movie_screen_type, viewHolder.screenTypesLayout, false)
                    val textView = view.findViewById<TextView>(R.id.tvTag)
                    textView.text = screenType
                    viewHolder.screenTypesLayout.addView(view)
                }
            }
            // Without display tags, the chips get 8 dp of top padding. With tags, the padding is
            // reset to zero, because the holder may still carry padding from an earlier row.
            if (item.displayTags.isNullOrEmpty()) {
                viewHolder.screenTypesLayout.setPadding(
                    0, ViewUtils.dpToPx(
                        viewHolder.screenTypesLayout.context,
                        8f
                    ), 0, 0
                )
            } else {
                viewHolder.screenTypesLayout.setPadding(0, 0, 0, 0)
            }

            viewHolder.tags.setTags(item.displayTags)
            val coverImageUrl = item.posterImage
            if (coverImageUrl != null) {
                val crossFade = com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions()
                crossFade.crossFade(com.bumptech.glide.request.transition.DrawableCrossFadeFactory.Builder(1000).setCrossFadeEnabled(false).build())
                ImageLoader.with(viewHolder.poster)
                    .load(coverImageUrl).also { it.transition(crossFade) }.dontTransition()
                    .into(viewHolder.poster)
            }
            // The name is unique per position, for example the class name plus 3 for the fourth
            // row. onClick reuses it as the shared-element key.
            viewHolder.poster.transitionName = FilteredMovieAdapter::class.java.simpleName + position
            val ratings = item.ratings
            if (ratings != null) {
                // When several entries are named star_rating, the last one sets the bar.
                for (rating in ratings) {
                    if (rating.name == "star_rating") {
                        viewHolder.ratingBar.rating = rating.value.toFloat()
                    }
                }
            } else {
                viewHolder.ratingBar.rating = 0f
            }

            val showTimes = item.showTimes
            if (showTimes != null) {
                // Only the first show time is displayed.
                val showTime = showTimes.firstOrNull()
                if (showTime != null) {
                    viewHolder.seatFilledText.text = viewHolder.itemView.context.getString(
                        R.string.seat_availability_percentage,
                        showTime.percentageFilledSeats
                    )
                    viewHolder.seatProgress.progress = showTime.percentageFilledSeats
                    // One seat state, derived from the fill percentage, drives both the progress
                    // drawable and the show time colour.
                    val showStateForSeats = seatStateMapper.getShowStateForSeats(showTime.percentageFilledSeats)
                    viewHolder.seatProgress.progressDrawable = seatStateMapper.getProgressDrawable(
                        viewHolder.itemView.context, showStateForSeats
                    )
                    viewHolder.showTime.setTextColor(
                        seatStateMapper.getTextColor(
                            viewHolder.itemView.context, showStateForSeats
                        )
                    )
                    val dateText = viewHolder.dateText
                    val dayText = viewHolder.dayText
                    // time is read as epoch seconds and converted to the device's zone. For time 0
                    // on a device set to UTC, dateText shows 1 and dayText formats 1 January 1970
                    // with the pattern EEE.
                    val parse = Instant.ofEpochSecond(showTime.time)
                    val dateTime = parse.toSystemZonedDateTime()
                    val dayOfMonth = dateTime.dayOfMonth
                    dateText.text = dayOfMonth.toString()
                    dayText.text = dateTime.toString("EEE")
                    viewHolder.showTime.text = showTime.displayTime
                }
            }
            // A null cinema shows as empty text.
            viewHolder.cinemaName.text = item.cinema ?: ""
            viewHolder.movieName.text = item.name
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is not consulted, so placeholder and movie rows share one layout.
        return MovieViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.movie_discover_filtered_item,
                parent,
                false
            )
        )
    }

    /**
     * onClick sends SHOW_DETAIL.
     */
    enum class Action {
        SHOW_DETAIL,
        SAVED,
        UNSAVED
    }

    /**
     * The holder is inner so the click handler can read the adapter's items and onMovieClick.
     */
    inner class MovieViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {
        val poster: CustomImageView = view.findViewById(R.id.ivMoviePoster)
        val screenTypesLayout: FlexboxLayout = view.findViewById(R.id.flexScreenTypes)
        val tags: TagsView = view.findViewById(R.id.flexTags)
        val ratingBar: RatingBar = view.findViewById(R.id.rbMovieRating)
        val seatFilledText: TextView = view.findViewById(R.id.tvSeatFilledPercentage)
        val seatProgress: ProgressBar = view.findViewById(R.id.circularProgressbar)
        val cinemaName: TextView = view.findViewById(R.id.tvCinemaName)
        val showTime: TextView = view.findViewById(R.id.tvShowTime)
        val movieName: TextView = view.findViewById(R.id.tvMovieName)
        val noMovieView: TextView = view.findViewById(R.id.tvNoMovieView)
        val bottomView: ConstraintLayout = view.findViewById(R.id.clBottomView)

        val dateText: TextView = view.findViewById(R.id.tv_date)
        val dayText: TextView = view.findViewById(R.id.tv_day)

        override fun onClick(v: View) {
            // Skips taps on the placeholder row and on rows whose position is no longer valid,
            // such as during removal.
            if (items.isNotEmpty() && adapterPosition != RecyclerView.NO_POSITION) {
                val item = items[adapterPosition]
                var movieRating: Float? = null
                val ratings = item.ratings
                if (ratings != null) {
                    for (rating in ratings) {
                        // Same star_rating rule as binding; movieRating stays null when no entry
                        // matches.
                        if (rating.name == "star_rating") {
                            movieRating = rating.value.toFloat()
                        }
                    }
                }

                if (onMovieClick != null) {
                    // contentPosition is one-based, so the first row sends 1. Show time and
                    // occupancy come from the first show time and are null when there is none.
                    val params = mapOf<String, Any?>(
                        Pair("movieContentId", item.id),
                        Pair("sectionName", "filtered"),
                        Pair("contentPosition", adapterPosition + 1),
                        Pair("nextShowTime", item.showTimes?.firstOrNull()?.time),
                        Pair("occupancyPercentage", item.showTimes?.firstOrNull()?.percentageFilledSeats),
                        Pair("movieRating", movieRating),
                        Pair("screenType", item.screenTypes),
                        Pair("cinemaId", item.cinemaId),
                        Pair("isFilterSection", true),
                        Pair("movie_name", item.name),
                        Pair("movie_poster_url", item.posterImage)
                    )
                    // The poster view is passed under its transition name for the shared-element
                    // transition.
                    onMovieClick.invoke(
                        SelectedMovieData(
                            params,
                            Action.SHOW_DETAIL,
                            MovieTransition(poster.transitionName),
                            mapOf(Pair(poster.transitionName, poster))
                        )
                    )
                }
            }
        }

        init {
            // The whole row is the click target.
            itemView.setOnClickListener(this)
        }
    }
}
