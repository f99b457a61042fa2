/*
 * Lists help categories by name in a RecyclerView and reports taps through onItemClick. Assigning
 * categories is what refreshes the list.
 */
package support

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alsabex.selfcare.id.R
import help.faq.Category
import kotlin.properties.Delegates

class QuaneTraAdapter(val onItemClick: (Category) -> Unit) :
    androidx.recyclerview.widget.RecyclerView.Adapter<QuaneTraAdapter.ItemViewHolder>() {

    /**
     * The observer fires on every assignment, even an equal list, and redraws all rows. It starts
     * empty, so the adapter shows zero rows before the first assignment.
     */
    var categories: List<Category> by Delegates.observable(emptyList()) { _, _, _ ->
        notifyDataSetChanged()
    }


    override fun getItemCount(): Int {
        return categories.size
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        categories[position].run {
            holder.itemLabel?.text = name
            // Inside run, this is the bound Category. The listener is set again on each bind
            // because holders are recycled.
            holder.itemView.setOnClickListener { onItemClick(this) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.support_help_listitem, parent, false)
        return ItemViewHolder(view)
    }


    inner class ItemViewHolder(view: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(view) {
        /**
         * If the layout lacks this id, the label is null and the row shows no text.
         */
        val itemLabel: TextView? = view.findViewById(R.id.support_help_listitem_label)
    }

}
