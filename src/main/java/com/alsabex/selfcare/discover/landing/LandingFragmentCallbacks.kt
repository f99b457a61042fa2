/*
 * Routes landing adapter callbacks to the fragment's presenter. Most handlers fetch the fragment's
 * navigator and do nothing while it is null. The scroll-to-end and date-filter handlers skip the
 * presenter or the navigator check, and paging also reads and advances the page counters kept on
 * the fragment.
 */
package com.alsabex.selfcare.discover.landing

import app.events.DiscoverEventItem
import app.events.EventCard

class LandingFragmentCallbacks(val fragment: NCLDiscoverLandingFragment) : DiscoverLandingAdapter.DiscoverCallback {
     override fun onRefresh() {
        val navigator = fragment.callbacks
        if (navigator != null) {
            fragment.presenter.openCinemaSelect(navigator)
        }
    }

     override fun onRetry() {
        val navigator = fragment.callbacks
        if (navigator != null) {
            fragment.presenter.openNewsFeed(navigator)
        }
    }

     override fun onFilterApplied(filter: HashMap<String, String>) {
        val navigator = fragment.callbacks
        if (navigator != null) {
            fragment.presenter.openFilter(navigator, filter)
        }
    }

     /**
      * currentPage advances before the bound check and is never rolled back. With currentPage 2
      * and totalPages 3, the call loads page 3; the next call moves it to 4 and loads nothing. The
      * counter also advances when the navigator is null, though then no page is requested.
      */
     override fun onLoadMore() {
        fragment.currentPage++

        if (fragment.currentPage <= fragment.totalPages) {
            val navigator = fragment.callbacks
            if (navigator != null) {
                fragment.presenter.loadFeedPage(fragment.currentPage)
                // Load-more is switched off while this page is being requested.
                fragment.adapter.setLoadMoreState(false)
            }
        }
    }

     override fun onLinkSelected(deeplink: String, title: String) {
        val navigator = fragment.callbacks
        if (navigator != null) {
            fragment.presenter.openLink(navigator, deeplink, title)
        }
    }

     override fun onSelectionChanged(any: EventCard, isLike: Boolean) {
        val navigator = fragment.callbacks
        if (navigator != null) {
            fragment.presenter.onArticleLikeChanged(navigator, any, isLike)
        }
    }

    override fun onScrolledToEnd() {
        // Goes straight to the navigator through a safe call, without the presenter.
        fragment.callbacks?.createPageFragment(10014, false);
    }


     override fun onEventClicked(any: DiscoverEventItem) {
        val navigator = fragment.callbacks
        if (navigator != null) {
            // An event click is reported to the presenter as a share.
            fragment.presenter.shareArticle(navigator, any)
        }
    }

     override fun onViewAllClicked() {
        val navigator = fragment.callbacks
        if (navigator != null) {
            fragment.presenter.openCategory(navigator)
        }
    }

     override fun onDateFilterChanged(index: Int, params: HashMap<String, String>) {
        // Needs no navigator, so filtering runs even while the fragment has none.
        fragment.presenter.loadFilteredEvents(index, params)
    }
}
