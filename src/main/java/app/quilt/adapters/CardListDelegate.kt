/*
 * Renders a tile whose payload is a list of elevated cards as a vertical nested list. The outer
 * adapter picks this delegate for TileElevatedCardListComponent items and wraps the inflated
 * layout in FrameRecyclerPairBinding. On each bind it builds a fresh ElevatedCardAdapter that
 * shares the same callbacks and puts it on the inner list.
 */
package app.quilt.adapters

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.recycler2.BindingItemAdapter
import app.recycler2.ItemViewHolder
import app.tile.TileElevatedCardListComponent
import app.ui.binding.FrameRecyclerPairBinding
import com.alsabex.selfcare.id.R
import quilt.ui.ElevatedCardAdapter
import quilt2.QuiltDataSource

class CardListDelegate(val callbacks: QuiltDataSource) : BindingItemAdapter() {

    override fun getLayoutId(): Int = R.layout.quilt_component_elevated_card_list

    override fun createBinding(view: View): ViewBinding = FrameRecyclerPairBinding.bind(view)

    override fun isForItem(item: Any): Boolean = item is TileElevatedCardListComponent

    override fun bindItem(viewHolder: ItemViewHolder, item: Any, position: Int) {
        val holder = viewHolder as ItemViewHolder.BindingViewHolder
        val listComponent = item as TileElevatedCardListComponent

        // When data or details is null the whole block is skipped and the inner list is not
        // touched.
        listComponent.data?.details?.let { data ->

            val elevatedCardAdapter = ElevatedCardAdapter(callbacks)

            (holder.binding as FrameRecyclerPairBinding).run {
                widgetList.layoutManager = LinearLayoutManager(rootView.context, RecyclerView.VERTICAL, false)
                widgetList.adapter = elevatedCardAdapter
            }
            // Items are assigned after the adapter is attached, and notifyDataSetChanged makes the
            // inner list rebind every row from the new list.
            elevatedCardAdapter.items = data
            elevatedCardAdapter.notifyDataSetChanged()
        }
    }
}
