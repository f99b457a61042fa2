/*
 * Declares the events a discover screen reports to its presenter, on top of the inherited
 * presenter lifecycle. Most navigation actions receive a FragmentNavigator to act through, while
 * page, retry and refresh events carry only plain values.
 */
package app.discover2

import app.events.DiscoverEventItem
import app.events.EventCard
import app.presenter.PresenterContract
import map.FragmentNavigator

interface DiscoverCallback : PresenterContract.PresenterLifecycle {
    fun onPageSelected(position: Int)
    fun onFeedLoaded(navigator: FragmentNavigator)
    fun onRetry()
    fun onFilterClicked(navigator: FragmentNavigator)
    fun onSearchClicked(navigator: FragmentNavigator)
    /**
     * The analytics map may be null, so implementations must handle a missing parameter set.
     */
    fun onTrackScreen(tracker: FragmentNavigator, analyticsParams: HashMap<String,String>?)
    fun onBackClicked(navigator: FragmentNavigator)
    fun onRefreshFinished()
    fun onLinkClicked(navigator: FragmentNavigator, hintText: String, url: String)
    fun onEventLiked(navigator: FragmentNavigator, event: EventCard, isChecked: Boolean)
    fun onEventClicked(navigator: FragmentNavigator, item: DiscoverEventItem)
    fun onSectionTracked(position: Int, analyticsParams: HashMap<String,String>?)
}
