/*
 * Keeps the like count on a "discover more" event card in step with its toggle and reports the
 * result. The count lives in an IntRef shared with the code that created the listener.
 * onImmediateChange changes the count and redraws the likes views, and onDebouncedChange passes
 * the final checked state to the listener and records a click-stream event. Unlike the big-card
 * listener, there is no check for liking being disabled.
 */
package app.discover.feed

import android.widget.CompoundButton
import app.instrumentation.ClickStreamTracker
import app.ui.DebouncedCheckedChangeListener
import app.discover.feed.DiscoverMoreViewHolder
import com.alsabex.api.model.account.DataScreenEventModel
import com.alsabex.instrumentation.UserAction
import com.alsabex.instrumentation.ViewIdentifierType
import java.util.Arrays
import kotlin.jvm.internal.Ref

class EventCardCheckListener(val count: Ref.IntRef, val holder: DiscoverMoreViewHolder,
                             val listener: (DataScreenEventModel, Boolean) -> Unit,
                             val model: DataScreenEventModel, val position: Int) : DebouncedCheckedChangeListener() {

    override fun onImmediateChange(buttonView: CompoundButton?, isChecked: Boolean) {
        // Only touch-driven toggles count; a check changed from code leaves the count and the
        // tracking untouched.
        if (buttonView != null && buttonView.isPressed) {
            if (isChecked) {
                count.element++
            } else if (count.element > 0) {
                count.element--
            }
            val details = holder.details
            DataScreenAdapters.updateLikes(count.element, details.likesContainer, details.likesCount)
        }
    }

    override fun onDebouncedChange(buttonView: CompoundButton?, isChecked: Boolean) {
        if (buttonView != null && buttonView.isPressed) {
            listener.invoke(model, isChecked)
            // The event is recorded with the card's model id and its list position, tagged with a
            // fixed identifier list.
            ClickStreamTracker.track(model.id, ViewIdentifierType.event, position, UserAction.click, Arrays.asList("4dc51d9e-9acd-4c63-85ab-537874e72052"))
        }
    }
}
