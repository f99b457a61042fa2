package app.listeners

import com.alsabex.selfcare.noncircles.ui.fragment.NCLFilterFragment
import newsfeed.FeedFilters

/**
 * Lists the loaded filter groups on the filter screen; posted a little after the results are
 * shown, so the list fills once the loading views are gone.
 */
class FilterSetupTask(private val fragment: NCLFilterFragment, private val filters: FeedFilters) : Runnable {
    override fun run() {
        // The screen may have gone in the meantime; nothing is listed then.
        if (fragment.isAdded) {
            fragment.showFilters(filters)
        }
    }
}
