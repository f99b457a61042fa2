package app.boost

import com.alsabex.api.model.common.Action

/**
 * One boost offered on the dashboard's boost card, as shown in its list and in its purchase sheet
 * (popup texts and price), with the action its purchase runs. Missing texts are empty.
 */
class BoostListItem(
    @JvmField val imageUrl: String,
    @JvmField val price: String,
    @JvmField val subtitle: String,
    @JvmField val popupSubtitle: String,
    @JvmField val popupFooter: String,
    @JvmField val description: String,
    @JvmField val popupDescription: String,
    @JvmField val id: String,
    @JvmField val title: String,
    @JvmField val type: String,
    @JvmField val enabled: Boolean,
    @JvmField val popupTitle: String,
    @JvmField val orderId: Int,
    @JvmField val action: Action?
) {
    /** The actions the purchase runs: the boost's action, if it has one. */
    val actions: List<Action>
        get() = listOfNotNull(action)
}
