/*
 * Handles presses on a card's save checkbox for DiscoverChildAdapter. It sends the resulting saved
 * state to the adapter's callback and then forces the box to show that state.
 */
package app.discover2

import android.widget.CompoundButton
import app.events.DiscoverEventItem
import app.ui.DebouncedCheckedChangeListener

class SaveCheckListener(
    private val adapter: DiscoverChildAdapter,
    private val event: DiscoverEventItem,
    private val position: Int
) : DebouncedCheckedChangeListener() {

    override fun onDebouncedChange(buttonView: CompoundButton?, isChecked: Boolean) {
        // Setting isChecked from code leaves isPressed false, so only a user tap gets past this
        // check.
        if (buttonView != null && buttonView.isPressed) {
            // If the box is checked while saving is disabled, targetSave is false: the callback
            // receives false and the box is unchecked again.
            val targetSave = isChecked && !adapter.viewModel.isSavingDisabled()
            adapter.callback.onContentClicked(event, targetSave,adapter.selectedPosition,position)
            buttonView.isChecked = targetSave
        }
    }

    override fun onImmediateChange(buttonView: CompoundButton?, isChecked: Boolean) {

    }
}
