/*
 * Optional label, icon and click handler for one menu entry, all null by default.
 */
package app.menu2

data class MenuItem(
        val text: String? = null,
        val icon: Int? = null,
        val onClickListener: MenuItemClickListener? = null)
