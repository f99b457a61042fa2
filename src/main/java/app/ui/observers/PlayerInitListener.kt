/*
 * Once the YouTube player reports ready, hands it to the card by storing it in analyticsTracker,
 * which is where CardAnimationListener later loads the trailer.
 */
package app.ui.observers

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.alsabex.selfcare.discover.movies.MovieInfoCardLayout

class PlayerInitListener(val cardLayout: MovieInfoCardLayout) : AbstractYouTubePlayerListener() {
    override fun onReady(initializedPlayer: YouTubePlayer) {
        cardLayout.analyticsTracker = initializedPlayer
    }
}
