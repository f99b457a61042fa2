package app.ui.billing

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Rows are bound through bind, with the row type fixed by T.
 */
abstract class InfiniteBaseViewHolder<T : CirclesInfiniteManageModel.Row>(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Bind data to view here
     */
    abstract fun bind(data: T)
}
