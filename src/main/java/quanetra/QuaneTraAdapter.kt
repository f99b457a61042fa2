package quanetra

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alsabex.selfcare.id.R
import help.faq.Section
import kotlin.properties.Delegates

/**
 * Adapter for support help content
 */
class QuaneTraAdapter(
    val onItemClick: (Section) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Content Slice to be display in list
     */
    private var list: List<Section> by Delegates.observable(emptyList()) { _, _, _ ->
        notifyDataSetChanged()
    }

    /**
     * Provides the size of the list
     */
    override fun getItemCount() = list.size

    /** Replaces the sections shown; the whole list is redrawn. */
    fun setSections(sections: List<Section>) {
        list = sections
    }

    /**
     * Creates view holder
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Not attached to parent here; RecyclerView attaches it itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.support_help_listitem, parent, false)
        return HelpItemViewHolder(view)
    }

    /**
     * Assigns data to view holder and Adds listener for item click
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Safe cast assumption: onCreateViewHolder only ever creates HelpItemViewHolder.
        val sliceHolder = holder as HelpItemViewHolder
        val item = list[position]
        // The label may be missing from the layout, in which case nothing is shown.
        sliceHolder.label?.text = item.name
        // Captures this position's section so the click reports the item that was bound.
        sliceHolder.itemView.setOnClickListener { onItemClick(item) }
    }

    /**
     * View holder for the support help content list
     */
    inner class HelpItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val label: TextView? = view.findViewById(R.id.support_help_listitem_label)
    }
}
