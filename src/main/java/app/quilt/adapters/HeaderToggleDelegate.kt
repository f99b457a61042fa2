/*
 * Serves a centred header tile (kind 0) or a right-aligned switch tile (any other kind) from one
 * delegate. Every override branches on kind the same way, so the layout, binding class, accepted
 * item type and bind logic stay paired. In the switch branch the checked state comes from the
 * local preferences reached through callbacks when the card has a localDataKey. Otherwise it comes
 * from the card's own enabled flag.
 */
package app.quilt.adapters

import android.view.View
import android.widget.CompoundButton
import androidx.viewbinding.ViewBinding
import app.measurement.visible
import app.recycler2.BindingItemAdapter
import app.recycler2.ItemViewHolder
import app.tile.LocalToggleCard
import app.tile.TileTitleComponent
import app.ui.binding.ConstraintSwitchTextBinding
import app.ui.binding.LinearTextAltBinding
import com.alsabex.selfcare.id.R
import quilt2.QuiltDataSource

class HeaderToggleDelegate(val callbacks: QuiltDataSource, val kind: Int) : BindingItemAdapter() {

    override fun getLayoutId(): Int =
            when (kind) {
                0 -> R.layout.quilt_component_header_center
                else -> R.layout.quilt_comp_tile_toggle_right
            }

    override fun createBinding(view: View): ViewBinding =
            when (kind) {
                0 -> LinearTextAltBinding.bind(view)
                else -> ConstraintSwitchTextBinding.bind(view)
            }

    override fun isForItem(item: Any): Boolean =
            when (kind) {
                0 -> item is TileTitleComponent
                else -> item is LocalToggleCard
            }

    override fun bindItem(viewHolder: ItemViewHolder, item: Any, position: Int) {
        when (kind) {
            0 -> {
                val holder = viewHolder as ItemViewHolder.BindingViewHolder
                val card = item as TileTitleComponent
                val binding = holder.binding as LinearTextAltBinding

                binding.textView.visibility = View.VISIBLE
                // The header stays visible even when the title is null; its text is then set to
                // null.
                binding.textView.text = card.data?.title
            }
            else -> {
                val holder = viewHolder as ItemViewHolder.BindingViewHolder
                val card = item as LocalToggleCard
                val binding = holder.binding as ConstraintSwitchTextBinding

                binding.tv1.text = card.data?.title
                binding.tv2.text = card.data?.desc

                // The description line's visibility depends only on whether desc is non-null,
                // whatever the title holds.
                val hasDescText = card.data?.desc != null
                binding.tv2.visible = hasDescText

                val key = card.data?.localDataKey
                binding.sw.run {
                    val isEnabled: Boolean
                    if (key != null) {
                        // Toggles backed by a local key keep their state in the local store
                        setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                                callbacks.getLocalPrefs().setBoolean(key, isChecked)
                            }
                        })
                        // The stored value defaults to false when the key has never been written.
                        // The listener is attached before isChecked is assigned below, so
                        // restoring the state can fire it, and it then writes back the value just
                        // read.
                        isEnabled = callbacks.getLocalPrefs().getBoolean(key, false)
                    } else {
                        // Without a key no checked-change listener is set here, and the touch
                        // listener returns false, so touches are not consumed. A listener left
                        // from a keyed bind on a recycled view is removed.
                        setOnCheckedChangeListener(null)
                        setOnTouchListener { _, _ ->
                            false
                        }
                        // With no data or no enabled flag the switch shows unchecked.
                        isEnabled = card.data?.enabled ?: false
                    }
                    // Assigned once, after both branches, so the keyed case and the static case
                    // share a single place where the state is applied.
                    isChecked = isEnabled
                }
            }
        }
    }
}
