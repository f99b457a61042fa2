/*
 * Binds a poll row with two choices and, for some polls, an embedded YouTube video. The
 * constructor finds the views, ties the player view to the fragment's view lifecycle and attaches
 * PollVideoPlayerListener, which stores the ready player and cues pendingVideoId. onBind sets that
 * id and cues it directly if the player already exists, so the video is cued whichever happens
 * first. onBind also picks the active or inactive layout into pollViews.view, which the click
 * handlers, animateResult and the styling all read, so it must run before them. Tapping a choice
 * on an active poll animates the row and reports the choice 500 ms later.
 */
package app.quanovex.viewholder

import android.animation.ValueAnimator
import android.graphics.Color
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.alsabex.selfcare.discover.polls.model.Poll
import com.alsabex.selfcare.discover.polls.model.State
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.bonus.quanovex.PollVideoType
import com.alsabex.selfcare.v2.ecosystem.pg.view.adapters.QuanoVexRecyclerViewAdapter
import com.alsabex.selfcare.v2.ecosystem.pg.view.viewholders.AbsPollViewHolder
import com.facebook.shimmer.ShimmerFrameLayout
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerCallback
import com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.DefaultPlayerUiController
import extensions.extractVideoId

class PollMoviesViewHolder(itemView: View, adapter: QuanoVexRecyclerViewAdapter) :
    AbsPollViewHolder(itemView, adapter) {

    companion object {
        /**
         * Durations in milliseconds: the images shrink from 200 ms for ANIM_DURATION -
         * HALF_ANIM_DURATION = 600 ms, and their second move is posted at 800 ms, right as the
         * first ends.
         */
        private const val ANIM_DURATION = 800
        private const val HALF_ANIM_DURATION = 200
    }

    /**
     * Holds both layouts; which one is in use is decided on every bind, since a recycled holder
     * can show polls in different states.
     */
    val pollViews = PollStateViews(
        PollOptionViews(itemView.findViewById(R.id.item_movies_poll_active)),
        PollOptionViews(itemView.findViewById(R.id.item_movies_poll_inactive))
    )

    lateinit var videoView: YouTubePlayerView
    private lateinit var playButton: View
    private lateinit var videoBackground: View
    private lateinit var videoCloseButton: View
    private lateinit var dummyVideoView: View
    /**
     * Null until PollVideoPlayerListener.onReady stores it; onBind cues directly only once it is
     * set.
     */
    internal var youTubePlayer: com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer? = null
    /**
     * Last video id set by onBind, read by the listener when the player becomes ready; null when
     * the url is missing or extractVideoId yields null.
     */
    internal var pendingVideoId: String? = null

    init {
        videoView = itemView.findViewById(R.id.videoView)
        playButton = itemView.findViewById(R.id.playButton)
        videoCloseButton = itemView.findViewById(R.id.videoCloseButton)
        dummyVideoView = itemView.findViewById(R.id.dummyVideoView)
        videoBackground = itemView.findViewById(R.id.videoBackground)
        itemView.isDrawingCacheEnabled = true
        videoView = itemView.findViewById(R.id.videoView)
        playButton = itemView.findViewById(R.id.playButton)
        videoCloseButton = itemView.findViewById(R.id.videoCloseButton)
        dummyVideoView = itemView.findViewById(R.id.dummyVideoView)
        videoBackground = itemView.findViewById(R.id.videoBackground)
        playButton.setOnClickListener({ setVideoVisible(true) })
        // Registers the player view as an observer of the fragment's view lifecycle, so it
        // receives that lifecycle's events.
        fragment.viewLifecycleOwner.lifecycle.addObserver(this.videoView)
        videoView.addYouTubePlayerListener(PollVideoPlayerListener(this))
        // The player UI controller is installed only once the player exists; its full-screen
        // button toggles full screen on the player view.
        videoView.getYouTubePlayerWhenReady(object : YouTubePlayerCallback { override fun onYouTubePlayer(youTubePlayer: com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer) {
        DefaultPlayerUiController(videoView, youTubePlayer).also { videoView.setCustomPlayerUi(it.rootView) }.setFullScreenButtonClickListener({ videoView.toggleFullScreen() })
        } })
        videoCloseButton.setOnClickListener({ setVideoVisible(false) })
    }

    override fun onBind(pos: Int) {
        val video = poll.pollVideo
        var youtube = false
        // Reset on every bind so a recycled row never starts with an opened video's background or
        // close button.
        videoBackground.visibility = View.GONE
        videoCloseButton.visibility = View.GONE
        video?.let {
            val type = it.type
            type?.let {
                // youtube becomes true when the type string equals the name of any PollVideoType
                // constant, ignoring case; a null video or null type leaves it false.
                PollVideoType.values().forEach { pollType ->
                    if (pollType.name.equals(type, true)) youtube = true
                }
            }
        }
        // Starts in the same state that setVideoVisible(false) gives; youtube is only true for a
        // non-null video, so video!! holds.
        if (youtube) {
            playButton.visibility = View.VISIBLE
            videoView.visibility = View.GONE
            dummyVideoView.visibility = View.INVISIBLE
            pendingVideoId = video!!.url?.extractVideoId()
            pendingVideoId?.let { youTubePlayer?.cueVideo(it, 0f) }

        } else {
            playButton.visibility = View.GONE
            videoView.visibility = View.GONE
            dummyVideoView.visibility = View.GONE
        }
        val pollStatus = poll.state
        this.pollViews.also {
            // ACTIVE polls use the active layout and undo any animation a previous animateResult
            // left on it; every other state uses the inactive layout.
            when (pollStatus) {
                State.ACTIVE -> {
                    it.active.also { activeView ->
                        it.view = activeView
                        resetAnimatedViews(activeView)
                        it.active.root.visibility = View.VISIBLE
                        it.inactive.root.visibility = View.GONE
                    }
                }
                else -> {
                    it.inactive.also { inactiveViews ->
                        it.view = inactiveViews
                        it.active.root.visibility = View.GONE
                        it.inactive.root.visibility = View.VISIBLE
                    }
                }
            }
        }
        // Set on whichever layout was chosen; animateResult itself ignores taps unless the poll is
        // ACTIVE.
        pollViews.view.rlDope.setOnClickListener({ animateResult(poll, true) })
        pollViews.view.rlNope.setOnClickListener({ animateResult(poll, false) })
        val choices = poll.choices
        // Indexes 0 and 1 are read without checks, so choices needs at least two entries; index 0
        // feeds the Dope views and index 1 the Nope views.
        choices?.also { it ->
            var isDopeWinner: Boolean?
            var isNopeWinner: Boolean?
            if (poll.state == State.CLOSED) {
                isDopeWinner = it[0].resultValue?.isWinner
                isNopeWinner = it[1].resultValue?.isWinner
            } else {
                isDopeWinner = it[0].resultValue?.isVoted
                isNopeWinner = it[1].resultValue?.isVoted
            }
            // Backgrounds are replaced only for VOTED or CLOSED polls: the marked choice gets the
            // light background, the other the bold border.
            if (poll.state == State.VOTED || poll.state == State.CLOSED) {
                pollViews.view.rlDope.background =
                    if (isDopeWinner == true) androidx.core.content.ContextCompat.getDrawable(
                        context,
                        R.drawable.rounded_border_light_bg
                    ) else androidx.core.content.ContextCompat.getDrawable(context, R.drawable.rounded_corner_border_bold)
                pollViews.view.rlNope.background =
                    if (isNopeWinner == true) androidx.core.content.ContextCompat.getDrawable(
                        context,
                        R.drawable.rounded_border_light_bg
                    ) else androidx.core.content.ContextCompat.getDrawable(context, R.drawable.rounded_corner_border_bold)
            }
            // Badges are only shown for closed polls and hidden otherwise.
            if (poll.isClosed) {
                pollViews.view.ivDopeWinnerBadge.visibility =
                    if (isDopeWinner == true) View.VISIBLE else View.GONE
                pollViews.view.ivNopeWinnerBadge.visibility =
                    if (isNopeWinner == true) View.VISIBLE else View.GONE
            } else {
                pollViews.view.ivDopeWinnerBadge.visibility = View.GONE
                pollViews.view.ivNopeWinnerBadge.visibility = View.GONE
            }
            // mutate() gives this view its own drawable state before tinting, so the tint does not
            // reach other views built from the same drawable resource. Color.parseColor throws
            // IllegalArgumentException for a colorValue it cannot parse.
            androidx.core.graphics.drawable.DrawableCompat.wrap(pollViews.view.rlDope.background.mutate())
                .setTint(Color.parseColor(it[0].colorValue))
            androidx.core.graphics.drawable.DrawableCompat.wrap(pollViews.view.rlNope.background.mutate())
                .setTint(Color.parseColor(it[1].colorValue))
            pollViews.view.tvDopeTitle.text = it[0].label
            pollViews.view.tvDopeTitle.setTextColor(Color.parseColor(it[0].colorValue))
            pollViews.view.tvDopePercentage.setTextColor(Color.parseColor(it[0].colorValue))
            // When votePct is null the percentage text is left as it was.
            it[0].resultValue?.votePct?.also { pollViews.view.tvDopePercentage.text = it }
            pollViews.view.tvNopeTitle.text = it[1].label
            pollViews.view.tvNopeTitle.setTextColor(Color.parseColor(it[1].colorValue))
            pollViews.view.tvNopePercentage.setTextColor(Color.parseColor(it[1].colorValue))
            it[1].resultValue?.votePct?.also { pollViews.view.tvNopePercentage.text = it }

            // Images load only for a non-empty url; glide is called to obtain the request that
            // loads into the image view.
            if (it[0].imageUrl.isNotEmpty()) {
                glide.invoke().load(it[0].imageUrl)
                    .into(pollViews.view.ivDope)
            }
            if (it[1].imageUrl.isNotEmpty()) {
                glide.invoke().load(it[1].imageUrl)
                    .into(pollViews.view.ivNope)
            }
        }


    }

    /**
     * Plays the vote animation on the current layout and, if a callback exists, reports the chosen
     * side (dope true for the first choice) 500 ms later.
     */
    fun animateResult(poll: Poll, dope: Boolean) {
        // Only active polls take a vote; VOTED or CLOSED polls ignore taps.
        if (poll.state != State.ACTIVE) return
        // The delay lets the animation start before the listener runs; with no callback a warning
        // is logged and the animation still plays.
        callback?.let { listener ->
            Handler().postDelayed({
                listener.onPollOptionSelected(getAdapterPosition(), poll, dope)
            }, 500L)
        } ?: timber.log.Timber.w(
            "Poll inactive or callback is null"
        )
        pollViews.view.tvDopeTitle.animate()?.alpha(0f)?.setDuration((HALF_ANIM_DURATION).toLong())
        pollViews.view.tvNopeTitle.animate()?.alpha(0f)?.setDuration(
            (HALF_ANIM_DURATION).toLong()
        )
        // Titles fade out over 200 ms and are made INVISIBLE when the fade is done, keeping their
        // layout space.
        Handler().postDelayed(
            {
                pollViews.view.tvDopeTitle.visibility = View.INVISIBLE
                pollViews.view.tvNopeTitle.visibility = View.INVISIBLE
            }, (HALF_ANIM_DURATION).toLong()
        )
        // Only rlDope's height animates, from its current height to height / 2.2, e.g. 440 px to
        // 200 px over 800 ms.
        val heightAnimation: ValueAnimator = ValueAnimator.ofInt(
            pollViews.view.rlDope.height,
            (pollViews.view.rlDope.height / 2.2f).toInt()
        )
        heightAnimation.duration = ANIM_DURATION.toLong()
        heightAnimation.addUpdateListener { animation ->
            pollViews.view.rlDope.layoutParams.height = animation.animatedValue as Int
        }
        heightAnimation.start()
        // Percentages fade in from 300 ms to 800 ms.
        pollViews.view.tvDopePercentage.animate()?.alpha(1f)?.setDuration(
            500L
        )?.setStartDelay(300L)
        pollViews.view.tvNopePercentage.animate()?.alpha(1f)?.setDuration(
            500L
        )?.setStartDelay(300L)
        // Images slide outward by width / 1.5 and shrink to half size from 200 to 800 ms; with a
        // 300 px wide row, ivDope moves to -200 px and ivNope to +200 px.
        pollViews.view.ivDope.animate()?.translationX((-(pollViews.view.rlDope.width / 1.5)).toFloat())?.scaleX(
            0.5f
        )?.scaleY(
            0.5f
        )?.setStartDelay((HALF_ANIM_DURATION.toLong()))?.setDuration((ANIM_DURATION - HALF_ANIM_DURATION).toLong())
        pollViews.view.ivNope.animate()?.translationX((pollViews.view.rlNope.width / 1.5).toFloat())?.scaleX(
            0.5f
        )?.scaleY(
            0.5f
        )?.setStartDelay((HALF_ANIM_DURATION.toLong()))?.setDuration((ANIM_DURATION - HALF_ANIM_DURATION).toLong())
        // Second phase at 800 ms, when the first ends: the images move back to ±10 px and grow to
        // 1.2 times their size over 600 ms.
        Handler().postDelayed(
            {
                pollViews.view.ivDope.animate()?.translationX((10).toFloat())?.scaleX(
                    1.2f
                )?.scaleY(
                    1.2f
                )?.setStartDelay(0)?.setDuration((ANIM_DURATION - HALF_ANIM_DURATION).toLong())
                pollViews.view.ivNope.animate()?.translationX((-10).toFloat())?.scaleX(
                    1.2f
                )?.scaleY(
                    1.2f
                )?.setStartDelay(0)?.setDuration((ANIM_DURATION - HALF_ANIM_DURATION).toLong())
            }, (ANIM_DURATION).toLong()
        )
    }

    /**
     * Undoes what animateResult changes on the titles, images and rlDope height, cancelling
     * running animations first so they do not overwrite the reset values.
     */
    private fun resetAnimatedViews(views: PollOptionViews) {
        listOf(views.tvDopeTitle, views.tvNopeTitle).forEach { v ->
            v.animate().cancel()
            v.alpha = 1f
            v.visibility = View.VISIBLE
        }
        listOf(views.ivDope, views.ivNope).forEach { v ->
            v.animate().cancel()
            v.translationX = 0f
            v.scaleX = 1f
            v.scaleY = 1f
        }
        // requestLayout makes the restored height take effect in the next layout pass.
        views.rlDope.layoutParams.height = views.rlDopeHeight
        views.rlDope.requestLayout()
    }

    /**
     * Shows the player with its background and close button, or returns to the play button;
     * INVISIBLE keeps dummyVideoView's space while the player is hidden.
     */
    fun setVideoVisible(visible: Boolean) {
        if (visible) {
            playButton.visibility = View.GONE
            videoView.visibility = View.VISIBLE
            dummyVideoView.visibility = View.VISIBLE
            videoBackground.visibility = View.VISIBLE
            videoCloseButton.visibility = View.VISIBLE
        } else {
            playButton.visibility = View.VISIBLE
            videoView.visibility = View.GONE
            dummyVideoView.visibility = View.INVISIBLE
            videoBackground.visibility = View.GONE
            videoCloseButton.visibility = View.GONE
        }
    }

    class PollStateViews(val active: PollOptionViews, val inactive: PollOptionViews) {
        /**
         * Set by onBind; reading it before the first bind throws
         * UninitializedPropertyAccessException.
         */
        lateinit var view: PollOptionViews
    }

    class PollOptionViews(val root: View) {

        var rlDope: RelativeLayout = root.findViewById(R.id.rlDope)
        /**
         * Captured once at construction, before any animation, so resetAnimatedViews can restore
         * the height animateResult shrinks.
         */
        val rlDopeHeight: Int = rlDope.layoutParams.height
        var rlNope: RelativeLayout = root.findViewById(R.id.rlNope)
        var tvDopePercentage: TextView = root.findViewById(R.id.tvDopePercentage)
        var tvNopePercentage: TextView = root.findViewById(R.id.tvNopePercentage)
        var ivDope: ImageView = root.findViewById(R.id.ivDope)
        var ivNope: ImageView = root.findViewById(R.id.ivNope)
        var tvDopeTitle: TextView = root.findViewById(R.id.tvDopeTitle)
        var tvNopeTitle: TextView = root.findViewById(R.id.tvNopeTitle)
        var ivDopeWinnerBadge: ImageView = root.findViewById(R.id.ivDopeWinnerBadge)
        var ivNopeWinnerBadge: ImageView = root.findViewById(R.id.ivNopeWinnerBadge)
        /**
         * Nullable, so a layout without these views leaves them null.
         */
        var shimmerLayoutDope: ShimmerFrameLayout? = root.findViewById(R.id.shimmerLayoutDope)
        var shimmerLayoutNope: ShimmerFrameLayout? = root.findViewById(R.id.shimmerLayoutNope)
    }

}
