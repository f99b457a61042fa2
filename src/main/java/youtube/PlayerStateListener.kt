package youtube

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerError
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener as AbstractPlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer as VideoPlayer

/**
 * Caches the latest player callbacks so state can be read synchronously.
 */
class PlayerStateListener : AbstractPlayerListener() {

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


    override fun onCurrentSecond(youTubePlayer: VideoPlayer, second: Float) {
        currentSecond = second
    }

    override fun onVideoId(youTubePlayer: VideoPlayer, videoId: String) {
        this.videoId = videoId
    }

    override fun onStateChange(youTubePlayer: VideoPlayer, state: PlayerState) {
        when (state) {
            // States other than these three leave isPlaying unchanged, so buffering keeps the last
            // known value.
            PlayerState.PLAYING -> isPlaying = true
            PlayerState.PAUSED -> isPlaying = false
            PlayerState.ENDED -> isPlaying = false
            else -> {}
        }
    }


    override fun onError(youTubePlayer: VideoPlayer, error: PlayerError) {
        // Only the HTML5 player error is kept; every other error is ignored and a stored one is
        // never cleared here.
        if (error == PlayerError.HTML_5_PLAYER)
            this.error = error
    }

}
