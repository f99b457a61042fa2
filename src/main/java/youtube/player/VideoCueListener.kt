/*
 * One-shot ready listener that loads or cues the given video from 0 seconds and then unregisters
 * itself.
 */
package youtube.player

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import tx.VideoPlayer
import ux.AbstractPlayerListener

class VideoCueListener(
    private val playerView: YouTubePlayerView,
    private val videoId: String?,
    private val autoPlay: Boolean
) : AbstractPlayerListener() {

    override fun onReady(youTubePlayer: VideoPlayer) {
        // A null videoId skips this step. Playback starts with loadVideo only when h.canPlay and
        // autoPlay are both true; otherwise cueVideo loads the video without playing it.
        videoId?.apply {
            if (playerView.h.canPlay && autoPlay)
                youTubePlayer.loadVideo(this, 0f)
            else youTubePlayer.cueVideo(this, 0f)
        }

        youTubePlayer.removeListener(this)
    }
}
