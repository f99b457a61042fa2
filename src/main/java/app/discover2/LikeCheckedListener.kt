/*
 * Handles the like checkbox on a basic discover card and acts only on a debounced change made by a
 * touch. It looks the item up by the holder's current adapter position, reports the like state
 * through the adapter callback and then sets the checkbox to the reported state.
 */
package app.discover2

import android.widget.CompoundButton
import app.ui.DebouncedCheckedChangeListener
import com.alsabex.selfcare.discover.common.NetflixChildViewHolder

class LikeCheckedListener(
        private val adapter: DiscoverAdapter,
        private val holder: NetflixChildViewHolder,
        private val position: Int
) : DebouncedCheckedChangeListener() {

    override fun onImmediateChange(button: CompoundButton?, isChecked: Boolean) {}

    override fun onDebouncedChange(button: CompoundButton?, isChecked: Boolean) {
        if (button != null && button.isPressed) {
            // While interaction is disabled, the value is false, so the checkbox is unchecked
            // again even after the user checked it.
            var value = isChecked && adapter.viewModel.value.isInteractionDisabled().not()
            // The item comes from adapterPosition when the listener fires. The position passed in
            // the report is the index captured at bind time.
            val item = adapter.items[holder.adapterPosition]
            adapter.callback.onContentClicked(item, value, adapter.selectedPosition, position)
            button.isChecked = value
        }
    }
}
