/*
 * Nullable title, description and image for a view-type 2 row.
 */
package app.ui.billing

data class DetailItem(
    val title: String?,
    val desc: String?,
    val imgUrl: String?
) : InfiniteItem {
    override fun toString(): String = "Type2(title=$title, desc=$desc, imgUrl=$imgUrl)"
}
