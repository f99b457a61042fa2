/*
 * YouTube player callbacks for one attachment row. Errors are only logged through Timber, and when
 * the player becomes ready it is stored on the view holder, whose youTubePlayer field is null
 * until then.
 */
package app.shop.entertainer

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerError
import timber.log.Timber
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer

class EntertainerPlayerListener (private val viewHolder: EntertainerAttachmentViewHolder) : AbstractYouTubePlayerListener() {

    override fun onError(youTubePlayer: YouTubePlayer, error: PlayerError) =
        Timber.e(error.toString())

    override fun onReady(youTubePlayer: YouTubePlayer) {
        viewHolder.youTubePlayer = youTubePlayer
    }
}
