package app.listeners

import android.view.View
import com.alsabex.selfcare.noncircles.ui.fragment.NCLFilterFragment

/**
 * A tap on a category tile flips that category's selection and redraws its row.
 */
class FilterOptionClickListener(
    private val position: Int,
    private val adapter: NCLFilterFragment.CategoryAdapter,
    private val category: NCLFilterFragment.FilterOptionsSelection
) : View.OnClickListener {
    override fun onClick(v: View?) {
        category.isSelected = !category.isSelected
        adapter.notifyItemChanged(position)
    }
}
