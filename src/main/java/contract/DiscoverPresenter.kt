/*
 * Each navigation method takes the FragmentNavigator to use, so the presenter opens screens
 * through whichever navigator the view passes instead of holding one; lifecycle calls come from
 * PresenterLifecycle.
 */
package contract

import app.events.DiscoverEventItem
import app.events.EventCard
import app.presenter.PresenterContract
import map.FragmentNavigator

/**
 * What the discover landing screen asks of its presenter: feed pages, navigation and article
 * actions.
 */
interface DiscoverPresenter : PresenterContract.PresenterLifecycle {
    fun reset()
    fun loadFeedPage(page: Int)
    fun openNewsFeed(navigator: FragmentNavigator)
    fun openCategory(navigator: FragmentNavigator)
    fun openDealsPage(navigator: FragmentNavigator)
    /**
     * The filter is a HashMap of strings, the same type loadFilteredEvents takes.
     */
    fun openFilter(navigator: FragmentNavigator, filter: HashMap<String, String>)
    fun openCinemaSelect(navigator: FragmentNavigator)
    fun observeFeed()
    /**
     * url and title are both nullable, so the presenter must cope with a link that lacks either.
     */
    fun openLink(navigator: FragmentNavigator, url: String?, title: String?)
    fun onArticleLikeChanged(navigator: FragmentNavigator, any: EventCard, isLike: Boolean)
    fun shareArticle(navigator: FragmentNavigator, any: DiscoverEventItem)
    fun loadFilteredEvents(index: Int, params: HashMap<String, String>)
}
