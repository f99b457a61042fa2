/*
 * Binds a PlanSeparator into one text view, setting its title and choosing the text size from the
 * title type.
 */
package app.quilt.adapters

import android.util.TypedValue
import android.view.View
import app.recycler2.BindingItemAdapter
import app.recycler2.ItemViewHolder
import app.ui.binding.RelativeTextBinding
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.v2.quiltV2.repo.model.components.PlanSeparator
import quilt2.QuiltDataSource

class SeparatorDelegate(val quiltDataSource: QuiltDataSource) : BindingItemAdapter() {
    override fun getLayoutId(): Int = R.layout.quilt_comp_plan_separator

    override fun createBinding(view: View) = RelativeTextBinding.bind(view)

    override fun isForItem(item: Any): Boolean = item is PlanSeparator

    override fun bindItem(vh: ItemViewHolder, item: Any, position: Int) {
        vh as ItemViewHolder.BindingViewHolder
        item as PlanSeparator
        with(vh.binding) {
            this as RelativeTextBinding
            // Null data leaves the title text as it is, but the size below is still reset.
            item.data?.let {
                textView94.text = it.title
            }

            // Every path sets a size, so a recycled view does not keep an earlier item's size.
            // Primary gives 14sp and Secondary gives 12sp; null data or any other type falls back
            // to 14sp.
            when (item.data?.titleType) {
                PlanSeparator.Data.TitleType.Primary -> {
                    textView94.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                }
                PlanSeparator.Data.TitleType.Secondary -> {
                    textView94.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                }
                else -> {
                    textView94.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                }
            }
        }
    }
}
