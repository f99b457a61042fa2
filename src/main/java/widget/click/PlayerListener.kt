/*
 * Listens to a YouTube player and hands the player to the HeroWidget once it is ready. Player
 * errors are only logged at debug level through Timber.
 */
package widget.click

import com.alsabex.selfcare.noncircles.ui.velrivel.widget.HeroWidget
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerError
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener

class PlayerListener(private val heroWidget: HeroWidget) : AbstractYouTubePlayerListener() {
    override fun onReady(youTubePlayer: YouTubePlayer) {
        // Until onReady runs, the widget has no player from this listener.
        heroWidget.videoPlayer = youTubePlayer
    }

    override fun onError(youTubePlayer: YouTubePlayer, error: PlayerError) {
        timber.log.Timber.d(error.toString())
    }
}
