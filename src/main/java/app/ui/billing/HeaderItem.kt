/*
 * View-type 1 header row: a title over a centre-cropped image.
 */
package app.ui.billing

data class HeaderItem(
    val title: String,
    val imgUrl: String
) : InfiniteItem {
    override fun toString(): String = "Type1(title=$title, imgUrl=$imgUrl)"
}
