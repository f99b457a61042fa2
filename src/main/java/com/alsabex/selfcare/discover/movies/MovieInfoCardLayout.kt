/*
 * Builds a movie detail card from its inflated layout and fills it from a MovieDetails. The init
 * block binds the child views, makes the trailer button reveal and grow the embedded YouTube
 * player, and builds the player controls once the player is ready. setMovieInfo fills the title,
 * description, star rating and site rating cards, and it removes the shimmer placeholder. The
 * trailer click handler reads the lateinit movieDetails, so setMovieInfo must run before any tap.
 * The description is shortened by a layout listener that cuts it to a line limit once it is laid
 * out and attaches a clickable suffix.
 */
package com.alsabex.selfcare.discover.movies

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.lifecycle.Lifecycle
import app.measurement.AppUtils
import app.ui.observers.CardAnimationListener
import app.ui.observers.HeightAnimation
import app.ui.observers.PlayerInitListener
import app.ui.observers.ReadMoreClickableSpan
import cinema.Movie.MovieDetails
import com.alsabex.selfcare.id.R
import com.facebook.shimmer.ShimmerFrameLayout
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerCallback
import com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.DefaultPlayerUiController
import com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.PlayerUiController

class MovieInfoCardLayout constructor(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs, 0) {

    val titleView: TextView
    private val movieIntrestCheckBoxView: AppCompatCheckBox
    val ratingBar: RatingBar
    val descriptionView: TextView
    val playTrailerView: View
    val youtubePlayerView: YouTubePlayerView
    val ratingLayout: LinearLayout
    private val rottenTomatoRatingCard: SiteRatingCard
    private val imdbRatingCard: SiteRatingCard
    private val metaCriticRatingCard: SiteRatingCard
    val shimmerLayout: ShimmerFrameLayout
    /** The release date line, which shimmers until the movie's details are bound. */
    val releaseDateTV: ShimmerFrameLayout

    /**
     * Set only by setMovieInfo. A trailer tap before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var movieDetails: MovieDetails
    /**
     * setMovieInfo registers the player as an observer only if this was set before the call.
     */
    var lifecycle: Lifecycle? = null

    private var movieCardListener: MovieInfoCardListener? = null

    var analyticsTracker: YouTubePlayer? = null

    // The player's controls, built once the player is ready (null until then).
    var playerUiController: PlayerUiController? = null

    interface MovieInfoCardListener {
        fun openTrailer(url: String)
    }

    /**
     * Each read allocates a new array holding the title's on-screen x in [0] and y in [1].
     */
    val headerPosition: IntArray
        get() {
            val result = IntArray(2)
            titleView.getLocationOnScreen(result)
            return result
        }

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_movie_info_card, this)

        titleView = view.findViewById(R.id.movieNameTV)
        movieIntrestCheckBoxView = view.findViewById(R.id.movie_interest_checkbox)
        ratingBar = view.findViewById(R.id.ratingBar)
        descriptionView = view.findViewById(R.id.movieDescriptionTV)
        playTrailerView = view.findViewById(R.id.playTrailerView)
        youtubePlayerView = view.findViewById(R.id.youtubeVideoView)
        ratingLayout = view.findViewById(R.id.ratingLayout)
        rottenTomatoRatingCard = view.findViewById(R.id.rottenTomatoRating)
        imdbRatingCard = view.findViewById(R.id.imdbRating)
        metaCriticRatingCard = view.findViewById(R.id.metaCriticRating)
        shimmerLayout = view.findViewById(R.id.shimmerLayout)
        releaseDateTV = view.findViewById(R.id.movieReleaseDateTV)

        // Shows the player and hides its controls if they already exist. It then hands a non-null
        // trailer URL to the listener and grows the player from 0 to videoHeight over 300 ms.
        playTrailerView.setOnClickListener {
            youtubePlayerView.visibility = View.VISIBLE
            playerUiController?.showUi(false)
            movieDetails.trailerUrl?.let {
                movieCardListener?.openTrailer(it)
            }

            val trailerAnimation = HeightAnimation(
                youtubePlayerView,
                0,
                videoHeight
            )
            trailerAnimation.duration = 300
            trailerAnimation.setAnimationListener(CardAnimationListener(this))
            youtubePlayerView.startAnimation(trailerAnimation)
        }

        // Runs once the player is ready. Until then playerUiController is null, so the click
        // handler's showUi call is skipped.
        youtubePlayerView.getYouTubePlayerWhenReady(object : YouTubePlayerCallback { override fun onYouTubePlayer(youTubePlayer: YouTubePlayer) {
        playerUiController = DefaultPlayerUiController(youtubePlayerView, youTubePlayer).also { youtubePlayerView.setCustomPlayerUi(it.rootView) }
        // The full-screen button is reused to collapse the player and bring the trailer button
        // back.
        playerUiController!!.setFullScreenButtonClickListener {
            youtubePlayerView.visibility = View.GONE
            playTrailerView.visibility = View.VISIBLE
        }
        } })

        youtubePlayerView.addYouTubePlayerListener(
            PlayerInitListener(this)
        )

    }

    fun applyViewMoreLink(
        viewToApply: TextView,
        expandedMaxLine: Int,
        replaceTextHtml: String,
        enableViewLess: Boolean
    ) {

        // Only the first call stores the text in the tag. Later calls leave it alone, so it keeps
        // the text from before any truncation.
        if (viewToApply.tag == null) {
            viewToApply.tag = viewToApply.text
        }

        // A new listener is added on every call. It stays registered until it reaches the end of
        // onGlobalLayout, so early returns make it run again on the next layout pass.
        viewToApply.viewTreeObserver.addOnGlobalLayoutListener(
            ViewMoreLayoutListener(
                viewToApply,
                expandedMaxLine,
                replaceTextHtml,
                enableViewLess,
                this
            )
        )
    }

    /**
     * Target height, in pixels, for the trailer expand animation.
     */
    private val videoHeight: Int
        get() = resources.getDimensionPixelSize(R.dimen.increment_2)

    fun setLifeCycleOwner(lifecycleOwner: Lifecycle) {
        lifecycle = lifecycleOwner
    }

    fun setMovieCardListener(listener: MovieInfoCardListener) {
        movieCardListener = listener
    }

    fun setMovieInfo(movie: MovieDetails) {
        movieDetails = movie

        setTitle(movie.title)

        shimmerLayout.stopShimmer()
        shimmerLayout.visibility = View.GONE

        descriptionView.text = movieDetails.description
        var viewMoreText = context.resources.getString(R.string.lab_view_more)
        // Limits the description to 3 lines, with an expandable suffix.
        applyViewMoreLink(descriptionView, 3, viewMoreText, true)

        playTrailerView.visibility =
            if (!movieDetails.trailerUrl.isNullOrEmpty()) View.VISIBLE else View.GONE

        // The bar is shown first and hidden again in the fallback branch. That branch runs when
        // ratings is null or has no "star_rating" entry, and the rating then becomes 0.
        ratingBar.visibility = View.VISIBLE
        val starRating: Float = movieDetails.ratings?.firstOrNull { it.name == "star_rating" }?.value ?: kotlin.run {
            ratingBar.visibility = View.GONE
            0f
        }

        ratingBar.rating = starRating

        // Runs on every bind, so the same player view is added again each time a movie is set.
        lifecycle?.addObserver(youtubePlayerView)
        ratingLayout.visibility =
            if (movieDetails.ratings != null) View.VISIBLE else View.GONE

        // Each card is found at the same index its rating has in the list, and "star_rating" also
        // uses up an index. For example, with ratings [star_rating, imdb], the imdb rating goes to
        // child 1.
        movieDetails.ratings?.forEachIndexed { index, rating ->
            if (rating.name != "star_rating") {
                val ratingView = ratingLayout.getChildAt(index) as SiteRatingCard
                ratingView.visibility = View.VISIBLE
                ratingView.setRatingSite(rating.name)
                ratingView.setRatingDescription(rating.displayValue)
            }
        }
    }

    fun setTitle(title: String) {
        titleView.text = title
    }

    /**
     * Underline and fake bold both follow the flag, and the text is always painted white.
     */
    abstract class StyledClickableSpan(var underlined: Boolean) : ClickableSpan() {
        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = underlined
            ds.isFakeBoldText = underlined
            ds.color = Color.parseColor("#FFFFFF")
        }
    }

    private class ViewMoreLayoutListener(
        private val view: TextView,
        private val lineLimit: Int,
        private val suffix: String,
        private val expandable: Boolean,
        private val layout: MovieInfoCardLayout
    ) : ViewTreeObserver.OnGlobalLayoutListener {

        override fun onGlobalLayout() {

            val trigger = view.viewTreeObserver
            // The layout is null before the first layout pass. Returning here keeps the listener,
            // so it tries again later.
            val textLayout = view.layout

            if (textLayout == null)
                return

            val end: Int = if (lineLimit == 0) {
                textLayout.getLineEnd(0) - suffix.length + 1
            } else if (lineLimit > 0 && view.lineCount > lineLimit) {
                textLayout.getLineEnd(lineLimit - 1) - suffix.length + 1
            } else if (expandable) {
                return
            } else {
                textLayout.getLineEnd(textLayout.lineCount - 1)
            }

            // end is zero or less when the suffix is longer than the text it would follow.
            if (end <= 0) {
                return
            }


            val string = "${view.text.subSequence(0, end)} $suffix"
            view.text = string
            view.movementMethod = LinkMovementMethod.getInstance()
            // The text is rendered as HTML. The span is attached only if the rendered plain text
            // contains the suffix word for word, and it covers the first occurrence.
            val html = AppUtils.fromHtmlText(view.text.toString())
            val str = html.toString()
            val span = SpannableStringBuilder(html)

            if (str.contains(suffix)) {
                span.setSpan(
                    ReadMoreClickableSpan(
                        layout,
                        view,
                        expandable
                    ),
                    str.indexOf(suffix), str.indexOf(suffix) + suffix.length, SPAN_FLAGS
                )

            }
            view.setText(span, TextView.BufferType.SPANNABLE)
            // The new text triggers another layout pass. Removing the listener here keeps that
            // pass from cutting the text again.
            trigger.removeOnGlobalLayoutListener(this)

        }
    }

    companion object {
        private const val SPAN_FLAGS = 0
    }
}
