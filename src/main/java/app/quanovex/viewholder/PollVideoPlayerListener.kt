package app.quanovex.viewholder

/**
 * Stores the ready player in the holder and cues any id bound before readiness.
 */
class PollVideoPlayerListener(private val holder: PollMoviesViewHolder) : ux.a_2() {

    override fun n(youTubePlayer: tx.a_2) {
        holder.youTubePlayer = youTubePlayer
        holder.pendingVideoId?.let {
            youTubePlayer.d(it, 0f)
        }
    }
}
