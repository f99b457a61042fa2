package guide

/**
 * Requests the voicemail guide screen sends to its view model.
 */
sealed class GuideEvent {
    sealed class Navigation : GuideEvent() {
        /** The screen is back on top of the back stack: its page is loaded again. */
        object BackStackChanged : Navigation()
    }
}
