package familyplanstate

/**
 * What the family plan home screen shows: whether its page is loading, and which page is on top.
 */
data class HomeScreenState(val loading: Boolean, val page: Page) {

    sealed class Page {
        /** The plan summary page the home screen opens on, and returns to from the back stack. */
        object Default : Page()
    }
}
