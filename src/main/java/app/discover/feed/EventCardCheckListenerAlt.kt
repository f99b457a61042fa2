/*
 * Like toggle for a fullscreen event card. It updates the IntRef-held count and the holder's likes
 * views right away, then reports the checked state to the listener and logs a click-stream event
 * with the card's position. Only changes the user makes by pressing the button take effect, and
 * the count never drops below zero.
 */
package app.discover.feed

import android.widget.CompoundButton
import app.instrumentation.ClickStreamTracker
import com.alsabex.api.model.account.DataScreenEventModel
import com.alsabex.instrumentation.UserAction
import com.alsabex.instrumentation.ViewIdentifierType
import app.ui.DebouncedCheckedChangeListener
import java.util.Arrays
import kotlin.jvm.internal.Ref

class EventCardCheckListenerAlt(val count: Ref.IntRef, val holder: FullscreenEventViewHolder,
                                val listener: (DataScreenEventModel, Boolean) -> Unit,
                                val model: DataScreenEventModel, val position : Int) : DebouncedCheckedChangeListener() {

    override fun onImmediateChange(buttonView: CompoundButton?, isChecked: Boolean) {
        if(buttonView != null && buttonView.isPressed) {
            if(isChecked) {
                // Checking adds one to the count; unchecking subtracts one only while it is above
                // zero, so 1 becomes 0 but 0 stays 0.
                count.element++
            } else if (count.element > 0) {
                count.element--
            }
            val details = holder.details
            DataScreenAdapters.updateLikes(count.element, details.likesContainer, details.likesCount)
        }
    }

    override fun onDebouncedChange(buttonView: CompoundButton?, isChecked: Boolean) {
        if(buttonView != null && buttonView.isPressed) {
            // The listener gets the raw checked state; this card type has no check for liking
            // being disabled.
            listener.invoke(model, isChecked)
            ClickStreamTracker.track(model.id, ViewIdentifierType.event, position, UserAction.click, Arrays.asList("4dc51d9e-9acd-4c63-85ab-537874e72052"))
        }
    }

}
