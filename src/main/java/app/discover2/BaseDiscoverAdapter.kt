/*
 * Base class for the discover adapters. refresh redraws every row, and selectedPosition must be
 * set before anything reads it.
 */
package app.discover2

import androidx.recyclerview.widget.RecyclerView

abstract class BaseDiscoverAdapter<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>(), RefreshableAdapter {

    /**
     * Reading this while it is still -1 throws, so the owner must assign it before any listener
     * reads it.
     */
    var selectedPosition : Int = -1
        get() = if (field == -1) {
            throw UninitializedPropertyAccessException("Please set position for adapter")
        } else field

    override fun refresh() {
        notifyDataSetChanged()
    }
}
