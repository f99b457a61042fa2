/*
 * Toggles a filter holder between its placeholder and its child list. True shows the placeholder
 * and hides the list, and false does the opposite, so both views are never visible together.
 */
package app.discover2

import android.view.View
import com.alsabex.selfcare.discover.landing.DiscoverLandingAdapter.LoadingStateListener
import app.ui.carousel.NetflixFilterHolder

class InvertedEmptyListener(private val binding: NetflixFilterHolder) : LoadingStateListener {

    override fun onLoadingStateChanged(isLoading: Boolean) {
        binding.placeholderView.visibility = if (isLoading) View.VISIBLE else View.GONE
        binding.childRecycler.visibility = if (!isLoading) View.VISIBLE else View.GONE
    }
}
