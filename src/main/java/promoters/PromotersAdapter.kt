/*
 * Shows a list of HTML strings, one header text row each: rows are inflated as PromoterViewHolder,
 * and each item is flattened to one line and rendered as formatted text.
 */
package promoters

import list.adapter.BaseItemAdapter
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.HeaderTextBinding
import app.measurement.AppUtils

class PromotersAdapter(private val context: Context) : BaseItemAdapter<String, RecyclerView.ViewHolder>() {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // Newlines are dropped before HTML parsing, e.g. "a\n<b>b</b>" becomes "a<b>b</b>".
        val itemFormatted = item.replace("\n", "")
        val formattedText = AppUtils.fromHtmlText(itemFormatted)

        // The cast holds because onCreateViewHolder only makes PromoterViewHolder.
        val p = holder as PromoterViewHolder
        p.binding.label.text = formattedText
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        val itemBinding = HeaderTextBinding.inflate(inflater, parent, false)
        return PromoterViewHolder(itemBinding)
    }
}
