package app.ui

import androidx.recyclerview.widget.RecyclerView
import c2.a_2

/**
 * The item view is binding.d(). Subclasses fill it from a model of type K.
 */
abstract class BaseViewHolder<out T : a_2, in K : Any>(val binding: T) : RecyclerView.ViewHolder(binding.d()) {
    abstract fun bind(model: K, position: Int)
}
