package app.ui

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding as a_2

/**
 * The item view is binding.root. Subclasses fill it from a model of type K.
 */
abstract class BaseViewHolder<out T : a_2, in K : Any>(val binding: T) : RecyclerView.ViewHolder(binding.root) {
    abstract fun bind(model: K, position: Int)
}
