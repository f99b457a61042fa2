/*
 * On click, pauses the controller while playing and otherwise starts playback.
 */
package app.ui2

import android.view.View

internal class PlayPauseListener(private val c: ControlsView) : View.OnClickListener {
    override fun onClick(v: View) {
        if (c.playing) {
            c.controller.pause()
        } else {
            c.controller.play()
        }
    }
}
