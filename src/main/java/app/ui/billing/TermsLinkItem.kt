/*
 * View-type 4 row whose terms text is rendered as HTML.
 */
package app.ui.billing

data class TermsLinkItem(
    val terms: String
) : InfiniteItem {
    override fun toString(): String = "Type4(terms=$terms)"
}
