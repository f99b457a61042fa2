package app.ui.observers

import io.reactivex.functions.Action

/** Runs the caller's callback once the movie has been added to the watch list. */
class AddToWatchlistConsumer(private val callback: () -> Unit) : Action {
    override fun run() = callback()
}

/** Runs the caller's callback once the movie has been taken off the watch list. */
class RemoveFromWatchlistConsumer(private val callback: () -> Unit) : Action {
    override fun run() = callback()
}
