/*
 * Pauses the player whenever it reports PLAYING while the view's canPlay flag is false; every
 * other state is ignored.
 */
package youtube.player

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.LegacyYouTubePlayerView
import tx.VideoPlayer
import ux.AbstractPlayerListener

class PlayerStateListener(private val playerView: LegacyYouTubePlayerView) : AbstractPlayerListener() {

    override fun onStateChange(youTubePlayer: VideoPlayer, state: PlayerConstants.PlayerState) {
        if (state == PlayerConstants.PlayerState.PLAYING && !playerView.canPlay)
            youTubePlayer.pause()
    }
}
