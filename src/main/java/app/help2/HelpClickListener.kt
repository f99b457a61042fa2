package app.help2

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Hands a tapped help entry and its current position to the adapter's click callback.
 */
class HelpClickListener(
    private val adapter: HelpSectionAdapter,
    private val item: Any,
    private val holder: RecyclerView.ViewHolder,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        adapter.onItemClick(item, holder.bindingAdapterPosition)
    }
}
