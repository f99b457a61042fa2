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

    fun onItemAction(item: DiscoverEventItem?,
                        page: Int,
                        index: Int
    )

}
