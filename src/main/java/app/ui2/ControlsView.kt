package app.ui2

import android.view.View
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer

/**
 * The video player's controls: the player they drive, the panel's fade, and the two custom action
 * buttons whose taps are handed to their listeners.
 */
internal class ControlsView(
    val controller: YouTubePlayer,
    panel: View,
    val primaryActionView: View,
    val secondaryActionView: View
) {
    /** Whether the video is playing, as the player last reported it. */
    var playing = false
    var primaryListener: View.OnClickListener = View.OnClickListener { }
    var secondaryListener: View.OnClickListener = View.OnClickListener { }
    val alphaAnimator = AlphaAnimator(panel)

    /** Fades the controls panel in or out; isVisible is the state it is fading to. */
    class AlphaAnimator(private val target: View) {
        var isVisible = true
            private set

        fun animateTo(alpha: Float) {
            isVisible = alpha > 0f
            if (isVisible) target.visibility = View.VISIBLE
            target.animate().alpha(alpha).setDuration(300L).withEndAction {
                if (!isVisible) target.visibility = View.GONE
            }.start()
        }
    }
}
