/*
 * View-type 3 note row; the adapter makes its title tappable; article id is optional.
 */
package app.ui.billing

data class FooterNoteItem(
    val title: String,
    val desc: String,
    val footer: String,
    val zendeskArticleId: String?
) : InfiniteItem {
    override fun toString(): String =
        "Type3(title=$title, desc=$desc, footer=$footer, zendeskArticleId=$zendeskArticleId)"
}
