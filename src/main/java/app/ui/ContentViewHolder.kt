/*
 * Holds a LinearTextBinding whose root is the item view, with view type 0.
 */
package app.ui

import androidx.recyclerview.widget.RecyclerView
import app.binding.LinearTextBinding

class ContentViewHolder(val binding: LinearTextBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        const val viewType = 0
    }
}
