/*
 * View-type 12 row whose terms label a checkbox in the adapter.
 */
package app.ui.billing

data class TermsTextItem(
    val terms: String,
) : InfiniteItem {
    override fun toString(): String = "Type12(terms=$terms)"
}
