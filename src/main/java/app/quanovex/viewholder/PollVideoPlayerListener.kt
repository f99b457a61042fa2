/*
 * Once the player view reports ready, stores the player on the holder and cues any video id onBind
 * already set, starting at zero seconds.
 */
package app.quanovex.viewholder

class PollVideoPlayerListener(private val holder: PollMoviesViewHolder) : com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener() {

    override fun onReady(youTubePlayer: com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer) {
        holder.youTubePlayer = youTubePlayer
        holder.pendingVideoId?.let {
            youTubePlayer.cueVideo(it, 0f)
        }
    }
}
