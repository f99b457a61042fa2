/*
 * Lists FAQ categories as cards in a RecyclerView and passes a tapped category to the support view
 * model. Every row uses one holder type bound to the category name. The adapter edits the mutable
 * list it was given in place, so the caller's list holds the same contents.
 */
package app.faq.ticket

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.CardItemBinding
import help.faq.Category
import app.content.mapping.SupportViewModel
import app.ui.BaseViewHolder

class CategoryListAdapter(val items: MutableList<Category>, val viewModel: SupportViewModel) : RecyclerView.Adapter<RecyclerView.ViewHolder>()
{
    override fun getItemCount(): Int = items.size

    /**
     * The cast holds because onCreateViewHolder only ever creates CategoryViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BaseViewHolder<Category>).bind(items[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return CategoryViewHolder(CardItemBinding.inflate(layoutInflater, parent, false))
    }

    inner class CategoryViewHolder(override val binding: CardItemBinding) : BaseViewHolder<Category>(binding) {
        override fun bind(item: Category, adapterPosition: Int) {
            binding.titleText.text = item.name
            binding.cardView.setOnClickListener {
                viewModel.onCategoryClicked(item)
            }
        }
    }

    /** Shows the given categories in place of the current ones. */
    fun updateItems(newItems: List<Category>) {
        // The list is cleared and refilled in place rather than replaced, since items is a val
        // shared with whoever passed it in.
        items.clear()
        items.addAll(newItems)
        // No per-item diff is computed, so every visible row is rebound.
        notifyDataSetChanged()
    }

    fun clearItems() {
        items.clear()
        notifyDataSetChanged()
    }
}
