/*
 * Wraps roaming data as a roaming-type dashboard card whose visibility follows that data's visible
 * flag.
 */
package app.fenrovik

import app.observers3.CardItem
import com.alsabex.selfcare.dashboard.telco.view.cards.CardType
import roaming.RoamingData

class FenroVikData(val roamingInfo: RoamingData) : CardItem {

    override val type get() = CardType.ROAMING

    override fun isVisible() = roamingInfo.visible
}
