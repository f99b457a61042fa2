/*
 * Tracks a like toggle on a big event card while honouring a remote switch that can turn liking
 * off. The count is an IntRef shared with the code that built the listener, so every change made
 * here is visible to that code. onImmediateChange updates the visible like count, and
 * onDebouncedChange reports the final state to the listener; the base class decides when each hook
 * runs.
 */
package app.discover.feed

import android.widget.CompoundButton
import app.ui.DebouncedCheckedChangeListener
import com.alsabex.api.model.account.DataScreenEventModel
import kotlin.jvm.internal.Ref

class CountingCheckListener(val count: Ref.IntRef, val holder: BigEventViewHolder,
                                val listener: (DataScreenEventModel, Boolean) -> Unit,
                                val model: DataScreenEventModel) : DebouncedCheckedChangeListener() {

    override fun onImmediateChange(buttonView: CompoundButton?, isChecked: Boolean) {
        // The isPressed guard limits both hooks to toggles the user makes by touch, so checks set
        // from code do not change the count.
        if (buttonView != null && buttonView.isPressed) {
            if(!DataScreenAdapters.analytics.value.isLikingDisabled()) {
                if (isChecked) {
                    count.element++
                } else if (count.element > 0) {
                    count.element--
                }
                val details = holder.details
                DataScreenAdapters.updateLikes(count.element, details.likesContainer, details.likesCount)
            }
        }
    }

    override fun onDebouncedChange(buttonView: CompoundButton?, isChecked: Boolean) {
        if (buttonView != null && buttonView.isPressed) {
            listener.invoke(model, isChecked && !DataScreenAdapters.analytics.value.isLikingDisabled())
            // With liking disabled, both the reported value and the button's own state become
            // false, so the button snaps back to unchecked.
            buttonView.isChecked = isChecked && !DataScreenAdapters.analytics.value.isLikingDisabled()
        }
    }
}
