/*
 * Add-on dashboard card of option items, typed ADDON and visible only while its list holds at
 * least one item.
 */
package app.addons

import app.observers3.CardItem
import com.alsabex.selfcare.dashboard.telco.view.cards.CardType

data class AddonsData(
    val title: String,
    val titleColor: String?,
    val list: ArrayList<PlusOptionItem>
) : CardItem {
    override val type: CardType
        get() = CardType.ADDON

    override fun isVisible(): Boolean {
        return list.isNotEmpty()
    }
}
