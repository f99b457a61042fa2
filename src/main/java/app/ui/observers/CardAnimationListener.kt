/*
 * When the card's animation ends, shows the player UI and, if a video id can be extracted from the
 * trailer URL, loads that video from the start into the player stored in analyticsTracker; each
 * step is skipped when its value is null.
 */
package app.ui.observers

import android.view.animation.Animation
import util.ImageLoader
import com.alsabex.selfcare.discover.movies.MovieInfoCardLayout

class CardAnimationListener(val cardLayout: MovieInfoCardLayout) : Animation.AnimationListener {
    override fun onAnimationRepeat(animation: Animation?) {
    }

    override fun onAnimationEnd(animation: Animation?) {
        cardLayout.playerUiController?.showUi(true)
        val trackingId = ImageLoader.extractVideoId(cardLayout.movieDetails.trailerUrl)
        trackingId?.let {
            cardLayout.analyticsTracker?.loadVideo(it, 0.0F)
        }
    }

    override fun onAnimationStart(animation: Animation?) {
    }
}
