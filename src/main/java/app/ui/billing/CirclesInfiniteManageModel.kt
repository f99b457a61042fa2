/*
 * Defines the rows of the billing manage list: the marker interface Row is implemented by six data
 * classes, each holding the text, image URLs, status string and actions that one kind of row
 * shows. A local PopupInfo is carried by the activate row. The companion's integer codes share
 * names with those classes, and the adapter maps each row class to its matching code as the
 * RecyclerView view type.
 */
package app.ui.billing

import com.alsabex.api.model.common.Action
import subscription.CirclesInfiniteManageResponse

data class CirclesInfiniteManageModel(
    val type: Row? = null
) {

    private val rows = ArrayList<Row>()

    /**
     * Marker interface with no members; the adapter tells rows apart only by their concrete class.
     */
    interface Row

    data class TYPE_HEADER(val imgUrl: String?):Row

    data class TYPE_TITLE(val lableTitle: String?,
                          val linkTitle: String,
                          val zendesk: Action?,
                          val enabled: Boolean=true):Row

    data class TYPE_REWARDS_1(val imgUrl: String,
                              val title: String,
                              val subtitle: String,
                              val redirectText: String,
                              val status: String?):Row
    /**
     * Unlike TYPE_REWARDS_1, this row carries an Action, which the adapter runs on a card tap only
     * while status is "activated".
     */
    data class TYPE_REWARDS_2(val imgUrl: String,
                              val title: String,
                              val subtitle: String,
                              val redirectImg: String,
                              val status: String?,
                              val popupInfo: CirclesInfiniteManageResponse.PopupInfo?,
                              val action: Action?):Row

    data class TYPE_ACTIVATE(val title: String,
                             val subtitle: String,
                             val enabled: Boolean,
                             val popupInfo: PopupInfo):Row

    data class TYPE_DEACTIVATE(val lableTitle: String?,
                               val deeplink: Action?,
                               val subscriptionPopup: CirclesInfiniteManageResponse.SubscriptionPopup?,
                               val enabled: Boolean = true):Row

    /**
     * Popup content that is passed unchanged to PopupActionListener.onPopupAction when an activate
     * row's title is tapped.
     */
    data class PopupInfo(val id: String,
                         val title: String,
                         val desc: String,
                         val price: String,
                         val button_title: String,
                         val footer: String,
                         val enabled: Boolean)

    /**
     * These are the view-type codes returned by the adapter's getItemViewType. TYPE_NORMAL is 0,
     * the same code the adapter returns for unmapped row classes, which get an empty view.
     */
    companion object {
        const val TYPE_NORMAL = 0
        const val TYPE_HEADER = 5
        const val TYPE_TITLE = 6
        const val TYPE_REWARDS_1 = 7
        const val TYPE_REWARDS_2 = 8
        const val TYPE_ACTIVATE = 9
        const val TYPE_DEACTIVATE = 10
    }
}
