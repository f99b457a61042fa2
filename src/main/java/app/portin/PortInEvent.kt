package app.portin

/**
 * Requests the port-in status screen sends to its view model.
 */
sealed class PortInEvent {
    sealed class Navigation : PortInEvent() {
        /** The screen is back on top of the back stack: its page is loaded again. */
        object BackStackChanged : Navigation()
    }
}
