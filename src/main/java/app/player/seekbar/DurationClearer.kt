/*
 * A Runnable that blanks the seek bar's video duration text each time it runs.
 */
package app.player.seekbar

import com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.views.YouTubePlayerSeekBar

class DurationClearer(@JvmField val seekBar: YouTubePlayerSeekBar): Runnable {
    override fun run() {
        seekBar.videoDurationTextView.text = ""
    }
}
