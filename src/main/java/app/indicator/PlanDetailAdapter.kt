/*
 * Shows a list of strings, one row each, with the same image URL loaded into every row's icon.
 * Callers set _items and imageUrl directly. Replacing them does not refresh rows that are already
 * bound; the adapter has to be notified.
 */
package app.indicator

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alsabex.selfcare.id.R
import java.util.ArrayList
import com.bumptech.glide.Glide

/**
 * The row count comes straight from _items.size.
 */
class PlanDetailAdapter :
    RecyclerView.Adapter<PlanDetailAdapter.DetailViewHolder>() {
    var _items = ArrayList<String>()
    var imageUrl: String = ""

    override fun getItemCount(): Int {
        return _items.size
    }

    override fun onBindViewHolder(holder: DetailViewHolder, position: Int) {
        val item = _items[position]

        // Glide tied to the view loads the shared imageUrl, showing ic_check_green until the load
        // finishes. A recycled row's request is replaced by the new one.
        Glide.with(holder.detailIcon).load(imageUrl).placeholder(R.drawable.ic_check_green).into(holder.detailIcon)
        holder.valueView.setText(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DetailViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_plan_item_detail, parent, false)
        return DetailViewHolder(view)
    }

    /**
     * The holder looks up its views once, so binding does not search the row layout again.
     */
    inner class DetailViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val detailView: TextView
        val detailIcon: ImageView
        val valueView: TextView
        val valueIcon: ImageView

        init {
            detailView = itemView.findViewById(R.id.detail)
            detailIcon = itemView.findViewById(R.id.detailIcon)
            valueView = itemView.findViewById(R.id.value)
            valueIcon = itemView.findViewById(R.id.valueIcon)
        }
    }
}
