/*
 * Records the latest YouTube player state in public fields as callbacks arrive, so other code can
 * read it at any time: playing flag, current second, stored error and video id.
 */
package youtube

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerError
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer

class PlayerStateListener : AbstractYouTubePlayerListener() {

    @JvmField
    var isReady = false
    @JvmField
    var isPlaying = false
    @JvmField
    var currentSecond = 0F
    @JvmField
    var error: PlayerError? = null
    @JvmField
    var videoId: String? = null


    /**
     * Holds the last reported second, so it keeps its value after pausing.
     */
    override fun onCurrentSecond(youTubePlayer: YouTubePlayer, second: Float) {
        currentSecond = second
    }

    override fun onVideoId(youTubePlayer: YouTubePlayer, videoId: String) {
        this.videoId = videoId
    }

    override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerState) {
        // Only PLAYING sets the flag. PAUSED and ENDED clear it, and states such as buffering
        // leave the previous value unchanged.
        when (state) {
            PlayerState.PLAYING -> isPlaying = true
            PlayerState.PAUSED -> isPlaying = false
            PlayerState.ENDED -> isPlaying = false
            else -> {}
        }
    }


    override fun onError(youTubePlayer: YouTubePlayer, error: PlayerError) {
        // Only HTML_5_PLAYER errors are stored; other errors leave the field as it was, and
        // nothing here clears it again.
        if (error == PlayerError.HTML_5_PLAYER)
            this.error = error
    }

}
