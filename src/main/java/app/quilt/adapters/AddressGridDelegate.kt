/*
 * Turns one of two list item kinds into a recycler row, chosen by the viewType given at
 * construction. viewType 0 handles a HelpCard as a text with a loaded icon. Any other value
 * handles a ConfigurableBlock as an optional header over a nested two-column grid. isForItem,
 * getLayoutId, createBinding and bindItem all branch on the same viewType, so each layout must
 * bind to the binding class that bindItem casts to. Clicks and nested adapters go through the
 * QuiltDataSource listener.
 */
package app.quilt.adapters

import android.graphics.Color
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBinding
import images.ImageLoader
import app.measurement.createAdaptersWithDefaults
import app.recycler2.BindingItemAdapter
import app.recycler2.ItemViewHolder
import app.recycler2.ItemViewHolder.BindingViewHolder
import app.tile.HelpCard
import app.ui.binding.ConstraintCardRecyclerTextBinding
import app.ui.binding.ConstraintImageTextBinding
import com.alsabex.selfcare.id.R
import quilt2.QuiltDataSource
import ui.components.ConfigurableBlock

class AddressGridDelegate(
    @JvmField val listener: QuiltDataSource,
    val viewType: Int
) : BindingItemAdapter() {

    override fun isForItem(item: Any): Boolean {
        return when (viewType) {
            0 -> item is HelpCard
            else -> item is ConfigurableBlock
        }
    }

    override fun getLayoutId(): Int = when (viewType) {
        0 -> R.layout.quilt_comp_tile_address
        else -> R.layout.quilt_wgt_grid_max_two
    }

    override fun bindItem(
        holder: ItemViewHolder,
        item: Any,
        position: Int
    ) {
        when (viewType) {
            0 -> {
                val vb = (holder as BindingViewHolder).binding as ConstraintImageTextBinding
                val card = item as HelpCard
                vb.textView.text = card.data?.title
                // If the icon URL is null or fails to load, the arrow drawable is shown instead.
                ImageLoader.with(holder.context)
                    .load(card.data?.helpIcon?.iconUrl)
                    .error(R.drawable.ic_arrow_right_24dp)
                    .into(vb.imageView)

                vb.imageView.setOnClickListener { listener.onComponentClick(card) }
            }

            else -> {
                val vb = (holder as BindingViewHolder).binding as ConstraintCardRecyclerTextBinding
                val item = item as ConfigurableBlock
                // The header is shown only when the title is non-null: the let sets the text and
                // returns true, and a null title yields false, which hides the view.
                vb.textView.isVisible = item.header?.title?.let {
                    vb.textView.text = it
                    true
                } ?: false

                val bgd = item.configurations?.backgroundDisabled
                // Only an explicit true clears the card background; false or null leave whatever
                // color the card already has.
                if (bgd == true) {
                    vb.cardView.setCardBackgroundColor(Color.TRANSPARENT)
                }

                // A new nested adapter is built on every bind and placed in a two-column grid;
                // nested scrolling is off so the outer list does the scrolling.
                val adapter = listener.createAdaptersWithDefaults()
                vb.recyclerView.apply {
                    layoutManager = GridLayoutManager(context, 2)
                    this.adapter = adapter
                    isNestedScrollingEnabled = false
                }
                // components must be non-null here, since a null list throws.
                adapter.setData(item.components!!)
            }
        }
    }

    override fun createBinding(view: View): ViewBinding {
        return when (viewType) {
            0 -> ConstraintImageTextBinding.bind(view)
            else -> ConstraintCardRecyclerTextBinding.bind(view)
        }
    }
}
