/*
 * Shows the see-all holder's placeholder and hides its child list when the reported state is true.
 * When it is false, it shows the list and hides the placeholder.
 */
package app.discover2

import android.view.View
import com.alsabex.selfcare.discover.landing.DiscoverLandingAdapter.LoadingStateListener
import app.ui.carousel.NetflixSeeAllHolder

class DiscoverEmptyListener(private val binding: NetflixSeeAllHolder) : LoadingStateListener {

    override fun onLoadingStateChanged(isLoading: Boolean) {
        binding.placeholderView.visibility = if (isLoading) View.VISIBLE else View.GONE
        binding.childRecycler.visibility = if (isLoading) View.GONE else View.VISIBLE
    }
}
