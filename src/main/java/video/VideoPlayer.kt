package video

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer

/**
 * The hero widget's handle on its ready YouTube player: loads a video, pauses, stops, and lets go
 * of the player when the widget is released.
 */
class VideoPlayer(private var player: YouTubePlayer?) {

    fun loadVideo(videoId: String, startSeconds: Float) {
        player?.loadVideo(videoId, startSeconds)
    }

    fun pause() {
        player?.pause()
    }

    /** Pauses and rewinds to the start, so the next play begins again. */
    fun stop() {
        player?.pause()
        player?.seekTo(0f)
    }

    /** Stops playback and drops the player; later calls do nothing. */
    fun dispose() {
        player?.pause()
        player = null
    }
}
