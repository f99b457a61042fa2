/*
 * Shows help articles in a RecyclerView, one row per article with its title, and passes a tapped
 * row's article to clickListener. The list property is backed by an observable delegate whose
 * afterChange calls notifyDataSetChanged on every assignment, even of an equal list, so the whole
 * list rebinds.
 */
package app.help

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alsabex.selfcare.id.R
import content.HelpArticle
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class HelpListAdapter(@JvmField val clickListener: (HelpArticle) -> Unit)
    : RecyclerView.Adapter<HelpListAdapter.HelpItemViewHolder>() {

    private val items = ItemsObservableProperty(emptyList())

    var list: List<HelpArticle> by items

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: HelpItemViewHolder, position: Int) {
        val article = list[position]

        holder.label.setText(article.title())
        // The listener is set again on each bind, so a recycled row reports its current article.
        holder.itemView.setOnClickListener { clickListener(article) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HelpItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.support_help_listitem, parent, false)
        return HelpItemViewHolder(view)
    }

    inner class HelpItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val label: TextView = itemView.findViewById(R.id.support_help_listitem_label)

    }

    private inner class ItemsObservableProperty(initialValue: List<HelpArticle>) : ObservableProperty<List<HelpArticle>>(initialValue) {

        override fun afterChange(property: KProperty<*>, oldValue: List<HelpArticle>, newValue: List<HelpArticle>) {
            // Every row is redrawn, with no per-item diff.
            notifyDataSetChanged()
        }

    }

}
