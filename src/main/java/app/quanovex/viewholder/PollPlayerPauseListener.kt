package app.quanovex.viewholder

/**
 * When handed the player, calls its pause method.
 */
class PollPlayerPauseListener : com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerCallback {

    override fun onYouTubePlayer(youTubePlayer: com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer) {
        youTubePlayer.pause()
    }
}
