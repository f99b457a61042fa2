/*
 * Forwards play and pause callbacks to the view's i member, calling activate on play and
 * deactivate on pause.
 */
package youtube.player

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import ux.PlaybackControlListener

class PlaybackControlBridge(
    private val view: YouTubePlayerView
) : PlaybackControlListener {

    override fun onPlay() {
        view.i.activate()
    }

    override fun onPause() {
        view.i.deactivate()
    }
}
