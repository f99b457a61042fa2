/*
 * Handles the like checkbox on an event card in the two steps given by
 * DebouncedCheckedChangeListener. The immediate step adjusts the shared like count and redraws it
 * at once. The debounced step copies the count into item.likes, reports the final state through
 * the adapter's callback and sets the checkbox to that state.
 */
package app.discover2

import android.widget.CompoundButton
import app.discover.feed.DataScreenAdapters
import app.events.DiscoverEventItem
import app.ui.DebouncedCheckedChangeListener
import kotlin.jvm.internal.Ref

class EventLikeListener(
        private val adapter: EventAdapter,
        private val likeCount: Ref.IntRef,
        private val holder: EventAdapter.EventViewHolder,
        private val item: DiscoverEventItem,
        private val position: Int
) : DebouncedCheckedChangeListener() {

    override fun onImmediateChange(button: CompoundButton?, isChecked: Boolean) {
        // isPressed limits this to touches, so the programmatic isChecked in bind leaves the count
        // alone. The count never drops below zero: unchecking at 0 stays at 0, and unchecking at 4
        // gives 3.
        if (button != null &&
            button.isPressed &&
            adapter.viewModel.value.isInteractionDisabled().not()
        ) {
            if(isChecked) {
                likeCount.element++
            } else {
                if(likeCount.element > 0) {
                    likeCount.element--
                }
            }
            DataScreenAdapters.updateLikes(likeCount.element, holder.details.likesContainer, holder.details.likesCount)
        }
    }

    override fun onDebouncedChange(button: CompoundButton?, isChecked: Boolean) {
        if (button != null && button.isPressed) {

            // While interaction is disabled, the reported value is false and the checkbox is
            // unchecked, whatever the user chose.
            val value = isChecked && adapter.viewModel.value.isInteractionDisabled().not()
            item.likes = likeCount.element
            // Reading adapter.selectedPosition throws if the adapter's position was never set.
            adapter.callback.onContentClicked(item, value, adapter.selectedPosition, position)
            button.isChecked = value
        }
    }
}
