/*
 * Switches one view between full-screen and normal size by rewriting its layout params, then
 * notifies every registered listener. isFullScreen is the only state. Each method returns early
 * when the view is already in the requested mode, so listeners hear once per real change.
 */
package youtube

import android.view.View
import android.view.ViewGroup
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerFullScreenListener
import java.util.HashSet

class FullScreenHelper(@JvmField val view: View) {
    @JvmField
    var isFullScreen: Boolean = false
    @JvmField
    val listeners: MutableSet<YouTubePlayerFullScreenListener> = HashSet()

    fun enterFullScreen() {
        if(isFullScreen)
            return;
        isFullScreen = true
        // Assigning the params back makes the view request a new layout; changing the fields alone
        // would not trigger one.
        view.layoutParams = view.layoutParams.apply {
            height = ViewGroup.LayoutParams.MATCH_PARENT
            width = ViewGroup.LayoutParams.MATCH_PARENT
        }
        listeners.forEach { it.onYouTubePlayerEnterFullScreen() }
    }

    fun exitFullScreen() {
        if(!isFullScreen)
            return;
        isFullScreen = false
        view.layoutParams = view.layoutParams.apply {
            // When leaving full screen, only the height changes back, to WRAP_CONTENT. The width
            // stays MATCH_PARENT.
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            width = ViewGroup.LayoutParams.MATCH_PARENT
        }
        listeners.forEach { it.onYouTubePlayerExitFullScreen() }
    }
}
