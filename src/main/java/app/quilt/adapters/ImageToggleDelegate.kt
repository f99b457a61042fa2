/*
 * Serves a circular image tile (kind 0) or a switch tile with help text (any other kind). Every
 * override branches on kind, so layout, binding, accepted type and bind logic stay paired. In the
 * switch branch one flag, toggle.isInteractable, sets the enabled state of both the description
 * and the switch and decides whether the switch takes touches. The help line dispatches clicks
 * with the whole card.
 */
package app.quilt.adapters

import android.view.View
import androidx.viewbinding.ViewBinding
import app.measurement.visible
import app.recycler2.BindingItemAdapter
import app.recycler2.ItemViewHolder
import app.tile.HelpToggleCard
import app.tile.TileImageComponent
import app.ui.binding.ConstraintCircleImageBinding
import app.ui.binding.ConstraintSwitchTextAltBinding
import com.alsabex.selfcare.id.R
import images.ImageLoader
import insurance2.DispatchClickListener
import quilt2.QuiltDataSource

class ImageToggleDelegate(val callbacks: QuiltDataSource, val kind: Int) : BindingItemAdapter() {

    override fun getLayoutId(): Int =
            when (kind) {
                0 -> R.layout.quilt_component_image_center
                else -> R.layout.quilt_comp_tile_toggle_right_help
            }

    override fun createBinding(view: View): ViewBinding =
            when (kind) {
                0 -> ConstraintCircleImageBinding.bind(view)
                else -> ConstraintSwitchTextAltBinding.bind(view)
            }

    override fun isForItem(item: Any): Boolean =
            when (kind) {
                0 -> item is TileImageComponent
                else -> item is HelpToggleCard
            }

    override fun bindItem(viewHolder: ItemViewHolder, item: Any, position: Int) {
        when (kind) {
            0 -> {
                val holder = viewHolder as ItemViewHolder.BindingViewHolder
                val card = item as TileImageComponent
                val binding = holder.binding as ConstraintCircleImageBinding

                // A profile placeholder is shown while the image loads, and the result is
                // circle-cropped for the round view.
                ImageLoader.with(binding.ci)
                        .load(card.data?.imageUrl)
                        .placeholder(R.drawable.ic_profile_placeholder)
                        .circleCrop()
                        .into(binding.ci)
            }
            else -> {
                val holder = viewHolder as ItemViewHolder.BindingViewHolder
                val card = item as HelpToggleCard
                val binding = holder.binding as ConstraintSwitchTextAltBinding

                val data = card.data

                // Missing data or a missing toggle counts as not interactable, so the switch
                // starts out locked.
                val isInteractable = data?.toggle?.isInteractable ?: false
                binding.tv1.run {
                    text = data?.desc
                    // Visibility depends on whether desc is non-null, and the isEnabled below
                    // matches the switch's enabled state.
                    visible = data?.desc != null
                    isEnabled = isInteractable
                }

                binding.tv2.run {
                    text = data?.help?.helpText
                    visible = data?.help?.helpText != null
                    // The listener is set on every bind, even when the help text is null, and it
                    // carries the whole card, not only its help.
                    setOnClickListener(DispatchClickListener(this@ImageToggleDelegate, card, 3))
                }

                binding.sw.run {
                    // The checked state is applied before the touch listener and isEnabled, so it
                    // reflects the data whether or not the toggle is interactable.
                    isChecked = data?.toggle?.enabled ?: false
                    // Consumes touches while the toggle cannot be changed
                    setOnTouchListener { _, _ ->
                        if (!isInteractable) {
                            return@setOnTouchListener true
                        }
                        false
                    }
                    isEnabled = isInteractable
                }
            }
        }
    }
}
