/*
 * Callbacks the discover presenter calls on its screen: the loaded feed, event items for one
 * index, filter options and a feature check, with errors handled through
 * PresenterContract.ErrorHandler.
 */
package app.discover2

import app.discover.DiscoverFeedEvents
import app.events.DiscoverEventItem
import app.presenter.PresenterContract
import contract.DiscoverPresenter
import newsfeed.FilterOption

/**
 * The discover landing screen as its presenter sees it.
 */
interface DiscoverLandingView : PresenterContract.ErrorHandler<DiscoverPresenter> {
    fun onDataLoaded(data: DiscoverFeedEvents)
    fun updateItemsAt(index: Int, items: List<DiscoverEventItem>)
    fun setItems(items: List<FilterOption>)
    fun isFeatureEnabled(): Boolean
}
