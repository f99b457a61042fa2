/*
 * Shows a list of searched movies, one row per entry in results, each with a title, a poster and
 * an optional star rating. onCreateViewHolder inflates a row and wraps it in a MovieViewHolder,
 * which attaches its click listener once, when it is created. onBindViewHolder then fills that
 * holder for whatever position it is reused for. Callers fill results from outside, and this class
 * calls no notify method, so redrawing after a change is up to them.
 */
package app.clicks.poll

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RatingBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import cinema.MovieSearchResult
import cinema.MovieTransition
import com.bumptech.glide.request.RequestOptions
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.widget.CustomImageView

class MovieSearchAdapter(
    val onResultClick: (MovieSearchResult.SearchedMovie, MovieTransition, Map<String, View>, Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val results = ArrayList<MovieSearchResult.SearchedMovie>()
    /**
     * One set of options is shared by every bind, so each poster shows ic_event_placeholder until
     * its image arrives.
     */
    val glideOptions = RequestOptions().placeholder(R.drawable.ic_event_placeholder)

    override fun getItemCount(): Int {
        return results.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return MovieViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.movie_search_result_item, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates a MovieViewHolder.
        val movieViewHolder = (holder as MovieViewHolder)
        val result = results[position]
        movieViewHolder.titleText.text = result.title
        val requests = Glide.with(movieViewHolder.itemView)
        requests.setDefaultRequestOptions(glideOptions)
        requests.load(result.posterUrl)
            .into(movieViewHolder.posterImage)
        // The transition name comes from the position, so position 3 gives "Image3" and each
        // visible row's poster gets its own name.
        movieViewHolder.posterImage.transitionName = "Image$position"

        // A null show_star_rating counts as false. Both branches set the visibility, and the shown
        // branch always sets a rating, because a recycled holder would otherwise keep the previous
        // row's values.
        if (result.show_star_rating == true) {
            movieViewHolder.ratingBar.visibility = View.VISIBLE
            val userRating =
                result.ratings?.find { it.name == "star_rating" }
            if (userRating != null) {
                movieViewHolder.ratingBar.rating = userRating.value?.toFloat() ?: 0f
            } else {
                movieViewHolder.ratingBar.rating = 0f
            }
        } else {
            movieViewHolder.ratingBar.visibility = View.GONE
        }
    }

    inner class MovieViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val posterImage: CustomImageView = itemView.findViewById(R.id.posterIV)
        val titleText: TextView = itemView.findViewById(R.id.resultTV)
        val ratingBar: RatingBar = itemView.findViewById(R.id.rbMovieRating)

        init {
            itemView.setOnClickListener(PollClickListener(this@MovieSearchAdapter, this, 0))
        }
    }
}
