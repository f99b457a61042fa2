package app.listeners

import android.view.View
import com.alsabex.selfcare.noncircles.ui.fragment.NCLFilterFragment

/**
 * A tap on a filter option flips that option's selection and redraws its row.
 */
class FilterItemClickListener(
    private val position: Int,
    private val adapter: NCLFilterFragment.OptionAdapter,
    private val option: NCLFilterFragment.FilterOptionsSelection
) : View.OnClickListener {
    override fun onClick(v: View?) {
        option.isSelected = !option.isSelected
        adapter.notifyItemChanged(position)
    }
}
