package clicks

import android.view.View
import com.alsabex.selfcare.discover.landing.DiscoverLandingAdapter

/**
 * Clicks on a discover landing row's own views; kind 1 is the row's "see all" action.
 */
class AdapterClickListener(private val adapter: DiscoverLandingAdapter, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            1 -> adapter.callback.onViewAllClicked()
        }
    }
}
