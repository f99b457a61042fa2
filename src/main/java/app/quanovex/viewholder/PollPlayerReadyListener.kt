package app.quanovex.viewholder

/**
 * When handed the player, calls its play method.
 */
class PollPlayerReadyListener : com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerCallback {
    override fun onYouTubePlayer(youTubePlayer: com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer) {
        youTubePlayer.play()
    }
}
