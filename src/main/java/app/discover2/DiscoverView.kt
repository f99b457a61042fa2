/*
 * Declares what a discover screen can display and report, with error handling typed to
 * DiscoverCallback.
 */
package app.discover2

import app.discover.DiscoverFeedEvents
import app.events.DiscoverEventItem
import app.newsfeed.NewsFeedModel
import app.presenter.PresenterContract

interface DiscoverView : PresenterContract.ErrorHandler<DiscoverCallback> {
    fun showFeedItems(items: List<NewsFeedModel>)
    fun showEvents(kind: Int, events: List<DiscoverEventItem>)
    fun showFeed(feedEvents: DiscoverFeedEvents)
    fun hasItems(): Boolean
}
