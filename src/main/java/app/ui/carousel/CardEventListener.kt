package app.ui.carousel

import app.events.DiscoverEventItem

/**
 * Callbacks from carousel cards; page and index locate the item within the carousel.
 */
interface CardEventListener{

    /**
     * Content may be null; showAllPage tells the listener whether the click came from the see-all
     * page.
     */
    fun onContentClicked(content: DiscoverEventItem?,
                         showAllPage: Boolean,
                         page: Int,
                         index: Int
    )

    fun onButtonClicked(actionName: String,
                        actionLink : String,
                        page: Int,
                        index: Int
    )

    fun onSectionSelected(index: Int)

    /**
     * A card's deeplink was clicked; label is the card's title (or image) that goes with it. Every
     * listener takes the link first (it hands it on to handleEvent), the label second.
     */
    fun onDeeplinkClick(deeplink: String?, label: String?, page: Int, index: Int) =
        onButtonClicked(deeplink ?: "", label ?: "", page, index)

    fun onItemAction(item: DiscoverEventItem?,
                        page: Int,
                        index: Int
    )

}
