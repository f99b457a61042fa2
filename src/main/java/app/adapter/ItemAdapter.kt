/*
 * Adapter that stores a list of items and binds each row in one of two ways, chosen by the
 * viewType given at construction: 0 uses a data-binding holder, and any other value uses a holder
 * with its own bind. Subclasses still create the holders, and their type must match that choice or
 * the cast in onBindViewHolder fails.
 */
package app.adapter

import androidx.recyclerview.widget.RecyclerView
import app.ui.BaseViewHolder

abstract class ItemAdapter(private val viewType: Int) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    @JvmField
    var items: List<Any> = emptyList()

    /**
     * A null list is stored as empty, and the whole list is redrawn.
     */
    fun setItems(items: List<Any>?) {
        when (viewType) {
            0 -> {
                this.items = items ?: emptyList()
                notifyDataSetChanged()
            }

            else -> {
                this.items = items ?: emptyList()
                notifyDataSetChanged()
            }
        }
    }

    override fun getItemCount(): Int {
        return when (viewType) {
            0 -> items.size
            else -> items.size
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            0 -> {
                (holder as BindingViewHolder<Any>).run {
                    val item = items[position]
                    // Binding variable id 4 gets the item before the holder's own bind, and
                    // executePendingBindings applies the change now rather than on a later frame.
                    binding.setVariable(4, item)
                    bind(item)
                    binding.executePendingBindings()
                }
            }

            else -> {
                (holder as BaseViewHolder<Any>).bind(items[position], position)
            }
        }
    }
}
