/*
 * RecyclerView adapter for the rows of a detail list, each with a title and icon on one side and a
 * value and icon on the other. InfoView creates it, sets items and then notifies it.
 */
package app.quilt2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import app.analytics2.IActionTypeController
import app.quilt.ui.ActionIcons
import app.seats.BonusClickListener
import com.alsabex.selfcare.id.R
import app.tile2.TileElevatedCardDetailListComponent.TileElevatedCardDetailRow

class DetailAdapter(val listener: IActionTypeController) : RecyclerView.Adapter<DetailAdapter.DetailViewHolder>() {
    companion object {
        const val viewType = 0
    }

    /**
     * Setting this does not notify the RecyclerView, so callers must call notifyDataSetChanged
     * afterwards.
     */
    var items: List<TileElevatedCardDetailRow> = emptyList()

    override fun getItemCount(): Int {
        return items.count()
    }

    override fun onBindViewHolder(holder: DetailViewHolder, position: Int) {
        val row = items[position]
        // Rows are recycled: views are cleared first so that a null detail, value or icon leaves
        // them empty.
        holder.titleView.text = null
        holder.iconView.setImageDrawable(null)
        holder.iconView.setOnClickListener(null)
        holder.valueView.text = null
        holder.valueIconView.setImageDrawable(null)
        row.detail?.let { detail ->
            holder.titleView.text = detail.title
            detail.icon?.let {
                // An icon key missing from the map gives 0, and setImageResource(0) leaves the
                // view with no image.
                @DrawableRes val iconRes = ActionIcons.iconResources[it] ?: 0
                holder.iconView.setImageResource(iconRes)
                // Only the title icon gets a click listener, and only when the detail has an icon;
                // the reset above stops a recycled row from keeping an earlier row's listener.
                holder.iconView.setOnClickListener(BonusClickListener(this@DetailAdapter, detail, 3))
            }
        }
        row.value?.let {
            holder.valueView.text = it.title
            it.icon?.let {
                // Same fallback as above, but the value icon gets no click listener.
                @DrawableRes val iconRes = ActionIcons.iconResources[it] ?: 0
                holder.valueIconView.setImageResource(iconRes)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DetailViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.layout_quilt_item_detail, parent, false)
        return DetailViewHolder(view)
    }

    /**
     * An inner class, so each holder keeps a reference to its adapter.
     */
    inner class DetailViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleView: TextView = itemView.findViewById(R.id.detail)
        val iconView: ImageView = itemView.findViewById(R.id.detailIcon)
        val valueView: TextView = itemView.findViewById(R.id.value)
        val valueIconView: ImageView = itemView.findViewById(R.id.valueIcon)
    }

}
