package app.ui.observers

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer as VideoPlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener as PlayerListener
import com.alsabex.selfcare.discover.movies.MovieInfoCardLayout

/**
 * Makes the player usable by the card once it is ready; until then analyticsTracker stays as it
 * was.
 */
class PlayerInitListener(val cardLayout: MovieInfoCardLayout) : PlayerListener() {
    override fun onReady(initializedPlayer: VideoPlayer) {
        cardLayout.analyticsTracker = initializedPlayer
    }
}
