package app.loyalty.badges

import app.click.BaseDiscoverDialog
import com.alsabex.api.model.common.Action

/**
 * Container class for view binding
 */
class ActionCardItem : BaseDiscoverDialog.Arguments() {
    /**
     * Title of the card
     */
    var title: CharSequence? = null

    /**
     * Description of the card
     */
    var description: String? = null

    /**
     * Action associate with the card
     */
    var action: Action? = null

    /**
     * Link associate with the card
     */
    var link: String? = null

    /**
     * Selected index of the card
     */
    var selectedIndex: Int = -1
}
