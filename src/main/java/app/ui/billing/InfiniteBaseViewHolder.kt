package app.ui.billing

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.analytics2.IActionTypeController
import com.alsabex.api.model.common.Action

/**
 * Rows are bound through bind, with the row type fixed by T.
 */
abstract class InfiniteBaseViewHolder<T : CirclesInfiniteManageModel.Row>(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Bind data to view here
     */
    abstract fun bind(data: T)

    /**
     * A tapped link or button of a row: its action goes to the screen's host, when that host
     * handles actions.
     */
    fun handleClick(action: Action, context: Context?) {
        (context as? IActionTypeController)?.onAction(action)
    }
}
