package app.ui

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * The item view is binding.root. Subclasses fill it from a model of type K.
 */
abstract class BaseViewHolder<in K : Any>(open val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
    abstract fun bind(model: K, position: Int)
}
