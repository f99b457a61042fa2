package app.loyalty.badges

import app.click.BaseDiscoverDialog
import com.alsabex.api.model.common.Action

/**
 * Container class for view binding
 */
class CardItem : BaseDiscoverDialog.Arguments() {

    /**
     * Title of the card
     */
    var title: CharSequence? = null

    /**
     * Description of the card
     */
    var description: String? = null


    /**
     * Selected index of the card
     */
    var selectedIndex: Int = -1

    /**
     * Action of the card's share button
     */
    var action: Action? = null

    /**
     * Link of the card: the reward dialog carries the challenge title in it
     */
    var link: String? = null
}
