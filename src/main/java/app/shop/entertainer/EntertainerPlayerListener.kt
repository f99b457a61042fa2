package app.shop.entertainer

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerError
import timber.log.Timber as Logger
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener as AbstractVideoPlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer as VideoPlayer

/**
 * Stores the player on its view holder once ready, so the holder can drive playback later; errors
 * are only logged.
 */
class EntertainerPlayerListener (private val viewHolder: EntertainerAttachmentViewHolder) : AbstractVideoPlayerListener() {

    override fun onError(youTubePlayer: VideoPlayer, error: PlayerError) =
        Logger.e(error.toString())

    override fun onReady(youTubePlayer: VideoPlayer) {
        // Until this runs the holder's player stays null, so callers must null-check it.
        viewHolder.youTubePlayer = youTubePlayer
    }
}
