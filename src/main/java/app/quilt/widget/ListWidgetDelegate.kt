/*
 * Binds a ListBlock into a layout with a title and a vertical list whose rows come from an adapter
 * built by createAdaptersWithDefaults.
 */
package app.quilt.widget

import app.measurement.createAdaptersWithDefaults
import android.view.View
import com.alsabex.selfcare.v2.bonus.view.BonusLabelItem
import androidx.recyclerview.widget.LinearLayoutManager
import app.recycler2.BindingItemAdapter
import app.recycler2.ItemViewHolder
import app.ui.binding.ConstraintTextRecyclerBinding
import com.alsabex.selfcare.id.R
import quilt.ui.QuiltSpacingDecoration
import quilt2.QuiltDataSource
import components.ListBlock

internal class ListWidgetDelegate(private val quiltApi: QuiltDataSource): BindingItemAdapter() {

    override fun getLayoutId(): Int {
        return R.layout.quilt_wgt_list
    }

    override fun createBinding(view: View): androidx.viewbinding.ViewBinding {
        return ConstraintTextRecyclerBinding.bind(view)
    }

    override fun isForItem(item: Any): Boolean {
        return item is ListBlock
    }

    override fun bindItem(holder: ItemViewHolder, item: Any, position: Int) {
        holder as ItemViewHolder.BindingViewHolder
        item as ListBlock

        val binding = holder.binding as ConstraintTextRecyclerBinding

        // The title is hidden when it is empty, when it is null, or when the header itself is
        // missing.
        binding.tv.apply {
            text = item.header?.title
            visibility =
                if (item.header?.title?.isEmpty() != false) View.GONE
                else View.VISIBLE
        }

        // RECYCLER VIEW
        val listAdapter = createAdaptersWithDefaults(quiltApi)
        binding.rvSubscription.apply {
            // addItemDecoration adds one more decoration on every call, and this method runs again
            // whenever a holder is rebound, so the clearing call comes before the spacing
            // decoration is added.
            BonusLabelItem.clearItemDecorations(this)
            addItemDecoration(QuiltSpacingDecoration())
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            isNestedScrollingEnabled = false
            adapter = listAdapter
        }

        // With null components setData is never called, so the new adapter keeps whatever data it
        // starts with.
        item.components?.let { listAdapter.setData(it) }
    }

}
