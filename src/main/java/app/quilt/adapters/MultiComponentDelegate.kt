/*
 * Turns one of three item kinds into a recycler row, picked by viewType. viewType 0 binds an
 * IconCard to a clickable icon. viewType 1 binds a TitledActionCard to a title, subtitle, label
 * and navigation arrow. Any other value binds a CarouselMediumBlock to a header over a horizontal
 * nested list. isForItem, getLayoutId, createBinding and bindItem all switch on the same viewType,
 * so each branch's layout must match the binding class cast in bindItem. User actions reach the
 * QuiltDataSource listener through sendAction.
 */
package app.quilt.adapters

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import images.ImageLoader
import app.measurement.createAdaptersWithDefaults
import app.measurement.setVisible
import app.quilt.ui.ActionIcons
import app.recycler2.BindingItemAdapter
import app.recycler2.ItemViewHolder
import app.recycler2.ItemViewHolder.BindingViewHolder
import app.tile.IconCard
import app.tile.TitledActionCard
import app.ui.binding.ConstraintBarrierNavBinding
import app.ui.binding.ConstraintImageBinding
import app.ui.binding.ConstraintRecyclerLabelBinding
import com.alsabex.selfcare.id.R
import quilt2.QuiltDataSource
import components.CarouselMediumBlock

class MultiComponentDelegate(
    val listener: QuiltDataSource,
    val viewType: Int
) : BindingItemAdapter() {

    override fun isForItem(item: Any): Boolean {
        return when (viewType) {
            0 -> item is IconCard
            1 -> item is TitledActionCard
            else -> item is CarouselMediumBlock
        }
    }

    override fun getLayoutId(): Int = when (viewType) {
        0 -> R.layout.quilt_component_image_action_right
        1 -> R.layout.quilt_comp_tile_nav_right
        else -> R.layout.quilt_wgt_carousel_medium_list
    }

    override fun bindItem(
        holder: ItemViewHolder,
        item: Any,
        position: Int
    ) {
        when (viewType) {
            0 -> {
                val vb = (holder as BindingViewHolder).binding as ConstraintImageBinding
                val item = item as IconCard
                // Reset before rebinding so that a recycled view showing an action-less card is
                // not left clickable with an old action.
                vb.image.setOnClickListener(null)
                item.action?.let { action ->
                    vb.image.setOnClickListener { listener.sendAction(action) }
                }

                // Icons come from a fixed lookup; an unknown or null key resolves to 0, which
                // leaves the view with no image.
                vb.image.setImageResource(
                    ActionIcons.iconResources[item.data?.icon] ?: 0
                )
            }

            1 -> {
                val vb = (holder as BindingViewHolder).binding as ConstraintBarrierNavBinding
                val item = item as TitledActionCard
                val data = item.data
                vb.tvTitle.text = data?.title
                // Each text is shown only when its value is non-null, so an empty string still
                // counts as present.
                vb.tvTitle.setVisible(data?.title != null)

                vb.tvSubtitle.text = data?.desc
                vb.tvSubtitle.setVisible(data?.desc != null)

                vb.tvLabel.text = data?.label
                vb.tvLabel.setVisible(data?.label != null)

                vb.root.setOnClickListener { listener.sendAction(item.action) }
                // A null or failing icon URL falls back to the arrow drawable.
                ImageLoader.with(holder.context)
                    .load(data?.iconUrl)
                    .error(R.drawable.ic_arrow_right_24dp)
                    .into(vb.ivNavArrow)
            }

            else -> {
                val vb = (holder as BindingViewHolder).binding as ConstraintRecyclerLabelBinding
                val item = item as CarouselMediumBlock
                vb.tv.text = item.header?.title

                // Each bind builds a new adapter for a horizontal list; a null component list
                // leaves that adapter without data.
                val adapter = listener.createAdaptersWithDefaults()
                vb.rv.apply {
                    layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                    isNestedScrollingEnabled = false
                    this.adapter = adapter

                }
                item.components?.let { adapter.setData(it) }
            }
        }
    }

    override fun createBinding(view: View): ViewBinding {
        return when (viewType) {
            0 -> ConstraintImageBinding.bind(view)
            1 -> ConstraintBarrierNavBinding.bind(view)
            else -> ConstraintRecyclerLabelBinding.bind(view)
        }
    }
}
