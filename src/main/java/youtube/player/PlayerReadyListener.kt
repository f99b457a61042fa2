/*
 * One-shot listener that marks the view ready, passes the player to onPlayerReady of each element
 * of o, clears o, then unregisters itself.
 */
package youtube.player

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.LegacyYouTubePlayerView
import tx.VideoPlayer
import ux.AbstractPlayerListener

class PlayerReadyListener(private val playerView: LegacyYouTubePlayerView) : AbstractPlayerListener() {

    override fun onReady(youTubePlayer: VideoPlayer) {
        playerView.isYouTubePlayerReady = true

        playerView.o.forEach {
            it.onPlayerReady(youTubePlayer)
        }

        playerView.o.clear()

        youTubePlayer.removeListener(this)
    }
}
