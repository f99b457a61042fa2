package app.quanovex.viewholder

/**
 * When handed the player, calls its g method.
 */
class PollPlayerReadyListener : ux.b_2 {
    override fun a(youTubePlayer: tx.a_2) {
        youTubePlayer.g()
    }
}
