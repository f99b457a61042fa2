package app.loyalty.badges

import app.click.BaseDiscoverDialog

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
}
