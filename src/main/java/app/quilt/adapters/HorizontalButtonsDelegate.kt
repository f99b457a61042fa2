/*
 * Lays out a horizontal-buttons tile as a nested grid. For TileHorizontalButtons items the
 * recycler in FrameRecyclerBinding is set up on each bind with a new adapter from
 * createAdaptersWithDefaults, and the button list is then handed to that adapter through setData.
 */
package app.quilt.adapters

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBinding
import app.measurement.createAdaptersWithDefaults
import app.recycler2.BindingItemAdapter
import app.recycler2.ItemViewHolder
import app.ui.binding.FrameRecyclerBinding
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.v2.quiltV2.repo.model.components.TileHorizontalButtons
import quilt2.QuiltDataSource

class HorizontalButtonsDelegate(val callbacks: QuiltDataSource) : BindingItemAdapter() {

    override fun getLayoutId(): Int = R.layout.layout_quilt_component_tile_horizontal_buttons

    override fun createBinding(view: View): ViewBinding = FrameRecyclerBinding.bind(view)

    override fun isForItem(item: Any): Boolean = item is TileHorizontalButtons

    override fun bindItem(viewHolder: ItemViewHolder, item: Any, position: Int) {
        val holder = viewHolder as ItemViewHolder.BindingViewHolder
        val component = item as TileHorizontalButtons
        component.data?.buttons?.let { subcomponents ->
            val adapter = createAdaptersWithDefaults(callbacks, null, 2)
            (holder.binding as FrameRecyclerBinding).run {
                recycler.run {
                    // One column for a single button, two otherwise
                    layoutManager = GridLayoutManager(holder.itemView.context, if (subcomponents.size < 2) 1 else 2)
                    this.adapter = adapter
                    // Turning off nested scrolling leaves scrolling to the enclosing list.
                    isNestedScrollingEnabled = false
                }
            }
            adapter.setData(subcomponents)
        }
    }
}
