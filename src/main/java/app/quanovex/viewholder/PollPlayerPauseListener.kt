package app.quanovex.viewholder

/**
 * When handed the player, calls its c method.
 */
class PollPlayerPauseListener : ux.b_2 {

    override fun a(youTubePlayer: tx.a_2) {
        youTubePlayer.c()
    }
}
