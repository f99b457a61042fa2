package app.ui.observers

import app.player.VideoPlayer
import app.player.listeners.PlayerListener
import com.alsabex.selfcare.discover.movies.MovieInfoCardLayout

/**
 * Makes the player usable by the card once it is ready; until then analyticsTracker stays as it
 * was.
 */
class PlayerInitListener(val cardLayout: MovieInfoCardLayout) : PlayerListener() {
    override fun onInitialized(initializedPlayer: VideoPlayer) {
        cardLayout.analyticsTracker = initializedPlayer
    }
}
