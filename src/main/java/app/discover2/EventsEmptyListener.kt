/*
 * Switches a see-all header holder between its placeholder and its child list. True shows the
 * placeholder and hides the list, and false does the reverse. The adapters pass true when their
 * item count is zero.
 */
package app.discover2

import android.view.View
import com.alsabex.selfcare.discover.landing.DiscoverLandingAdapter.LoadingStateListener
import app.ui.carousel.NetflixSeeAllHeaderHolder

class EventsEmptyListener(private val binding: NetflixSeeAllHeaderHolder) : LoadingStateListener {

    override fun onLoadingStateChanged(isLoading: Boolean) {
        binding.placeholderView.visibility = if (isLoading) View.VISIBLE else View.GONE
        binding.childRecycler.visibility = if (isLoading) View.GONE else View.VISIBLE
    }
}
