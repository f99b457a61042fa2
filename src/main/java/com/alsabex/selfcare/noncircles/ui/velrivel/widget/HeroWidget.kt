/*
 * Shows a hero tile with a Glide-loaded thumbnail and, when the data carries a video id, a play
 * button for an embedded YouTube player. createView inflates the layout and attaches
 * PlayerListener to the player view. bind loads the thumbnail, wires the play, close and thumbnail
 * click listeners, and registers the player view with the host lifecycle. Setting videoPlayer
 * wraps the ready player in a VideoPlayer kept in disposable. release disposes that wrapper and
 * then detaches layoutListener from the player view's tree.
 */
package com.alsabex.selfcare.noncircles.ui.velrivel.widget

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.ui.click2.ViewClickHandler
import com.bumptech.glide.Glide.with
import com.bumptech.glide.RequestManager
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.v2.ecosystem.instrumentation.DiscoverInstrumentation
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import app.discover.feed.ActionClickListener2
import app.widget2.HeaderWidgetData
import app.widget2.HeroComponentData
import app.widget2.WidgetModel
import video.VideoPlayer
import widget.click.HeroClickListener
import widget.click.HeroLayoutListener
import widget.click.PlayerListener

class HeroWidget(discoverInstrumentation: DiscoverInstrumentation) : BaseWidget(discoverInstrumentation) {

    private lateinit var thumbnailIV: ImageView
    private lateinit var playButton: View
    lateinit var youtubeVideoView: YouTubePlayerView
    lateinit var closeButton: View

    /**
     * This is a function rather than a value, so Glide is bound to the host's Activity only when
     * bind runs. The cast throws if the host context is not an Activity.
     */
    private val glide: () -> RequestManager = {
        with(getWidgetHost().requireContext() as Activity)
    }

    @JvmField val layoutListener = HeroLayoutListener(this)

    @JvmField
    var disposable: VideoPlayer? = null

    /** Set by PlayerListener once the YouTube player is ready; wrapped as [disposable]. */
    var videoPlayer: com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer? = null
        set(value) {
            field = value
            // Assigning null to videoPlayer also sets disposable to null.
            disposable = value?.let { VideoPlayer(it) }
        }

    override fun createView(viewGroup: ViewGroup): View {
        // getContext works here because the base createView stores the context before calling this
        // method.
        val view = LayoutInflater.from(getContext()).inflate(R.layout.movie_hero_widget_layout, viewGroup, false)
        thumbnailIV = view.findViewById(R.id.movie_hero_widget_thumbnail_iv)
        playButton = view.findViewById(R.id.movie_hero_widget_play_button)
        youtubeVideoView = view.findViewById(R.id.movie_hero_widget_youtube_player_view)
        closeButton = view.findViewById(R.id.movie_hero_widget_player_close_button)

        youtubeVideoView.addYouTubePlayerListener(PlayerListener(this))

        return view
    }

    override fun bind(widgetData: WidgetModel<*>?) {
        widgetData ?: return

        // Only the first component is read. If it is missing or its data is not HeroComponentData,
        // heroComponentData is null.
        val heroComponentData = widgetData.components.getOrNull(0)?.data as? HeroComponentData

        bindHeader(widgetData.header as? HeaderWidgetData)

        val requestManager = glide()

        val thumbnailImage = heroComponentData?.image

        val thumbnailRequest = requestManager
                .load(thumbnailImage)
                .placeholder(R.drawable.ic_event_placeholder)

        thumbnailRequest.into(thumbnailIV)

        val videoId = heroComponentData?.video

        if (heroComponentData != null && videoId != null) {
            playButton.visibility = View.VISIBLE

            val lifecycle2 = getWidgetHost().getLifecycle2()

            // The player view is added as a lifecycle observer on each bind that has a video id.
            lifecycle2.lifecycle.addObserver(youtubeVideoView)

            playButton.setOnClickListener(HeroClickListener(this, videoId, heroComponentData, 0))

            closeButton.setOnClickListener(ViewClickHandler(this, 3))
        } else {
            // Without a video id only the play button is hidden; the close button keeps any
            // listener set by an earlier bind.
            playButton.visibility = View.GONE
        }

        if (heroComponentData != null) {
            thumbnailIV.setOnClickListener(ActionClickListener2(heroComponentData, this, 1))
        }
    }

    override fun release() {
        disposable?.dispose()

        youtubeVideoView?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
    }

}
