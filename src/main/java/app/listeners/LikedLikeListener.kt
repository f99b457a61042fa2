/*
 * Passes like toggles on the liked-events screen to the fragment's DiscoverViewModel as an
 * EventCard built from the event, without any click-stream tracking.
 */
package app.listeners

import com.alsabex.api.model.account.DataScreenEventModel
import com.alsabex.selfcare.noncircles.ui.container.NCLFeedContainer
import com.alsabex.selfcare.noncircles.ui.fragment.NCLEventLikedFragment
import app.notifications.ui.DiscoverViewModel
import app.events.EventCard

internal class LikedLikeListener(private val fragment: NCLEventLikedFragment) : NCLFeedContainer.EventActionListener {
    /**
     * Missing metadata, title or date become empty strings, and the view model value must be a
     * DiscoverViewModel or the cast throws.
     */
    override fun onAction(dataScreenEventModel: DataScreenEventModel, liked: Boolean) {
        (fragment.viewModel.value as DiscoverViewModel).updateEventList(EventCard(dataScreenEventModel.id,
                dataScreenEventModel.imageBackground,
                dataScreenEventModel.mDeeplink,
                dataScreenEventModel.mDataScreenMetaDataModel?.title ?: "",
                dataScreenEventModel.mDataScreenMetaDataModel?.dateString ?: "",
                liked), liked)
    }
}
