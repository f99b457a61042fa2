/*
 * Groups shop components, in list order, under an id, an optional header and a type.
 */
package app.lanberen

data class LanbeRenShopWidget(val id: String, val header: String?, val type: String?, val componentList: List<LanbeRenShopComponent>)
