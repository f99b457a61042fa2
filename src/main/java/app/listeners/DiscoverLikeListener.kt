/*
 * Reacts to a like or unlike on an event card in the discover feed by first logging a click-stream
 * event and then handing an EventCard rebuilt from the event, with the liked flag, to the
 * fragment's view model.
 */
package app.listeners

import com.alsabex.api.model.account.DataScreenEventModel
import com.alsabex.instrumentation.UserAction
import com.alsabex.instrumentation.ViewIdentifierType
import com.alsabex.selfcare.noncircles.ui.container.NCLFeedContainer
import com.alsabex.selfcare.noncircles.ui.fragment.NCLEventDiscoverFragment
import app.notifications.ui.DiscoverViewModel
import app.events.EventCard
import app.instrumentation.ClickStreamTracker

class DiscoverLikeListener(private val fragment: NCLEventDiscoverFragment) :
    NCLFeedContainer.EventActionListener {
    override fun onAction(dataScreenEventModel: DataScreenEventModel, liked: Boolean) {

        // The properties map pairs the event id with the like or unlike identifier string, and the
        // EventCard below falls back to empty strings when the metadata, title or date is missing.
        ClickStreamTracker.send(
                "da755830-2171-488e-bed2-a58b2cbcbe7c",
                ViewIdentifierType.uuid,
                null,
                UserAction.click,
                arrayListOf("1a141feb-27d0-4cbe-a531-1194ba7bad5b"),
                mapOf(dataScreenEventModel.id to if (liked) ViewIdentifierType.like.toString() else ViewIdentifierType.unlike.toString())
            )

        (fragment.viewModel as DiscoverViewModel).updateEventList(EventCard(dataScreenEventModel.id,
            dataScreenEventModel.imageBackground,
            dataScreenEventModel.mDeeplink,
            dataScreenEventModel.mDataScreenMetaDataModel?.title ?: "",
            dataScreenEventModel.mDataScreenMetaDataModel?.dateString ?: "",
            liked), liked)
    }
}
