package com.alsabex.selfcare.ui.bonus.quanovex

import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.quanovex.viewholder.PollMoviesViewHolder
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener

/**
 * Looks after the YouTube players of the poll cards in [recyclerView]: a player that starts
 * playing is handed to [onPlaying] (which may pause it), a card leaving the list has its player
 * paused, and the host's pause pauses them all. Observe the host's lifecycle with it.
 */
class QuanoVexRecyclerViewVideoHelper(
    private val recyclerView: RecyclerView,
    private val onPlaying: (YouTubePlayer) -> Unit
) : DefaultLifecycleObserver {

    /** Players already followed, so each gets one state listener. */
    private val watched = HashSet<YouTubePlayer>()

    private val stateListener = object : AbstractYouTubePlayerListener() {
        override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerConstants.PlayerState) {
            if (state == PlayerConstants.PlayerState.PLAYING) onPlaying(youTubePlayer)
        }
    }

    /** Starts following the cards as they are attached to and detached from the list. */
    fun initialize() {
        recyclerView.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                playerOf(view)?.let { if (watched.add(it)) it.addListener(stateListener) }
            }

            override fun onChildViewDetachedFromWindow(view: View) {
                playerOf(view)?.pause()
            }
        })
    }

    /** Pauses the player of every card in the list. */
    fun pause() {
        for (i in 0 until recyclerView.childCount) {
            playerOf(recyclerView.getChildAt(i))?.pause()
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        pause()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        watched.forEach { it.removeListener(stateListener) }
        watched.clear()
    }

    /** The ready player of the poll card shown by view, or null (not a video card, or not ready). */
    private fun playerOf(view: View): YouTubePlayer? =
        (recyclerView.getChildViewHolder(view) as? PollMoviesViewHolder)?.youTubePlayer
}
