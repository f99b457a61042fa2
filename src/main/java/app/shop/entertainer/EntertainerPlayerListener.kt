package app.shop.entertainer

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerError
import logging.Logger
import videolistener.AbstractVideoPlayerListener
import videoplayer.VideoPlayer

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
