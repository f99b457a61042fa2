package familyplanstate

/**
 * What the family plan order summary screen shows: whether its page is loading, and which page is
 * on top.
 */
data class OrderSummaryScreenState(val loading: Boolean, val page: Page) {

    sealed class Page {
        /** The order summary page, which the screen returns to from the back stack. */
        object Default : Page()
    }
}
