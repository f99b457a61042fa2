/*
 * Acts only on the debounced like change. It records the new state on the item. On an unlike, it
 * also removes the item, redraws the adapter, reports the new item count through onSectionSelected
 * and reports the unlike through onContentClicked.
 */
package app.discover2

import android.widget.CompoundButton
import app.events.DiscoverEventItem
import app.ui.DebouncedCheckedChangeListener

class GroupLikeListener(
        private val item: DiscoverEventItem,
        private val adapter: GroupAdapter,
        private val position: Int
) : DebouncedCheckedChangeListener() {

    override fun onImmediateChange(button: CompoundButton?, isChecked: Boolean) {}

    override fun onDebouncedChange(button: CompoundButton?, isChecked: Boolean) {
        item.isLiked = isChecked
        if (!isChecked) {
            // The item is removed before the callbacks run, so the count sent to onSectionSelected
            // already leaves it out. For example, 3 items become 2.
            adapter.items.remove(item)
            adapter.notifyDataSetChanged()
            adapter.callback.onSectionSelected(adapter.itemCount)
            adapter.callback.onContentClicked(item, false, adapter.selectedPosition, position)
        }
    }

}
