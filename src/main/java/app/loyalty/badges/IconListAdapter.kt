/*
 * Binds a mutable list of icon grid items to rows, each showing a title, a subtitle, a main image
 * and a right icon. The caller fills items and notifies the adapter. Each bind loads both images
 * through a fresh call to glideProvider and attaches a DispatchingClickListener that carries this
 * adapter, the item and the holder.
 */
package app.loyalty.badges

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.article.DispatchingClickListener
import app.glide.ImageRequestManager
import app.tile2.IconGridTile
import com.alsabex.selfcare.id.R
import quest.tracking.QuestTrackingEvents

/**
 * Adapter for the items of an icon grid
 */
class IconListAdapter(val glideProvider: () -> ImageRequestManager,
                      val viewDetailListener: (Any, Int) -> Unit,
                      val instrumentation: QuestTrackingEvents) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Filled by the owner, which must notify the adapter after changing it.
     */
    val items: MutableList<IconGridTile.IconGridItem> = mutableListOf()

    override fun getItemCount(): Int = items.size

    /**
     * The cast holds because onCreateViewHolder only ever creates an IconViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as IconViewHolder).let { viewHolder ->

            val item = items[position]
            viewHolder.titleView.text = item.title
            viewHolder.subtitleView.text = item.subtitle

            glideProvider().loadString(item.imageUrl).into(viewHolder.imageView)
            glideProvider().loadString(item.rightIconUrl).into(viewHolder.iconView)

            // Set on every bind, so a recycled row's click refers to the item it now shows.
            viewHolder.itemView.setOnClickListener(DispatchingClickListener(this, item,
                viewHolder, 3))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_quilt_component_icon_item, parent, false)
        return IconViewHolder(v)
    }

    /**
     * View holder
     */
    class IconViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageView: ImageView = view.findViewById(R.id.ivImage)
        val titleView: TextView = view.findViewById(R.id.tvTitle)
        val subtitleView: TextView = view.findViewById(R.id.tvSubTitle)
        val iconView: ImageView = view.findViewById(R.id.ivIcon)

        companion object {
            const val defaultPadding = 0
        }
    }
}
