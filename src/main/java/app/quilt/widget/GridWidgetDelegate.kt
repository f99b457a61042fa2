/*
 * Binds a GridMaxFourBlock into a layout with an optional title and a grid filled through an
 * adapter from createAdaptersWithDefaults. The column count follows the number of components,
 * capped at four.
 */
package app.quilt.widget

import app.measurement.createAdaptersWithDefaults
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.recycler2.BindingItemAdapter
import app.recycler2.ItemViewHolder
import app.ui.binding.ConstraintRecyclerTextBinding
import com.alsabex.selfcare.id.R
import kotlin.math.min
import quilt2.QuiltDataSource
import components.GridMaxFourBlock

internal class GridWidgetDelegate(private val quiltApi: QuiltDataSource): BindingItemAdapter() {

    override fun getLayoutId(): Int {
        return R.layout.quilt_wgt_grid_max_four
    }

    override fun createBinding(view: View): androidx.viewbinding.ViewBinding {
        return ConstraintRecyclerTextBinding.bind(view)
    }

    override fun isForItem(item: Any): Boolean {
        return item is GridMaxFourBlock
    }

    override fun bindItem(holder: ItemViewHolder, item: Any, position: Int) {
        holder as ItemViewHolder.BindingViewHolder
        item as GridMaxFourBlock

        val binding = holder.binding as ConstraintRecyclerTextBinding

        // The title view is hidden when the header or its title is null; an empty title still
        // counts as present and is shown.
        binding.textView86.let { 
            val title = item.header?.title
            title?.let { t ->
                it.text = t
                it.visibility = View.VISIBLE
            } ?: run { it.visibility = View.GONE }
        }

        // RECYCLER VIEW
        val gridAdapter = createAdaptersWithDefaults(quiltApi)
        binding.recyclerView.apply {
            // Columns are min(4, component count) but never below one, so 0 components give 1
            // column, 3 give 3, and 7 give 4 columns over two rows.
            layoutManager = GridLayoutManager(
                context,
                min(4, item.components?.size ?: 0).coerceAtLeast(1)
            )
            adapter = gridAdapter
            isNestedScrollingEnabled = false
        }
        // A null components list is treated as empty.
        gridAdapter.setData(item.components.orEmpty())
    }
}
