/*
 * Gathers everything the roaming view shows: prices, a heading, an optional buy-pack card, the
 * active packs, global and roaming allowance texts with their own visibility flags, an optional
 * tooltip, and overall visibility.
 */
package roaming

import com.alsabex.selfcare.dashboard.telco.repo.pojo.response.base.BaseCardModel

data class RoamingData(
    val price: String,
    val globalPrice: String,
    val buyPack: BuyRoamingPack?,
    val activePacks: List<ActiveRoamingPack>,
    val heading: String,
    val global: Global,
    val roaming: Roaming,
    val toolTip: BaseCardModel.ToolTip?,
    val visible: Boolean
) {

    data class Global(val visible: Boolean, val sms: String, val calls: String)
    data class Roaming(val visible: Boolean, val sms: String, val calls: String, val data: String)
}
