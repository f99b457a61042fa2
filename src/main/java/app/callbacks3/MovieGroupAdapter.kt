/*
 * Fills basic-size NetflixChildViewHolder cards from EventContainer items. Each card shows the
 * item's metadata title in gray under its image, and Glide loads the image. Clicks go through an
 * ActionClickListener built once per holder with this adapter, the holder and the value 6.
 */
package app.callbacks3

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.alsabex.selfcare.discover.common.NetflixChildViewHolder
import app.melvimex.EventContainer
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.widget.TopCropImageView

class MovieGroupAdapter(
    val onItemClick: (title: String, event: Map<String, Any?>) -> Unit,
    val sectionTitle: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: List<EventContainer.Item> = listOf()

    override fun getItemCount(): Int = items.size
    /**
     * Every position gets the same type, the hash of BASIC. onCreateViewHolder ignores viewType
     * and always builds a BASIC holder.
     */
    override fun getItemViewType(position: Int): Int {
        return NetflixChildViewHolder.Size.BASIC.hashCode()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vw = holder as NetflixChildViewHolder
        val event = items[position]
        val cardBottomText =
            vw.itemView.findViewById<TextView>(R.id.ncl_group_item_mini_action_layout_card_bottom_text)
        val imageView =
            vw.itemView.findViewById<TopCropImageView>(R.id.ncl_group_item_mini_action_layout_image)
        // Visibility and color are set on every bind, so a recycled card always shows the gray
        // title.
        cardBottomText.visibility = View.VISIBLE
        val metadata = event.metadata
        cardBottomText.text = metadata.title
        cardBottomText.setTextColor(
            ContextCompat.getColor(
                cardBottomText.context,
                R.color.ncl_textColorGray
            )
        )
        // Glide.with(imageView) ties the request to the view. Loading into a reused view replaces
        // the request left from its last bind.
        Glide.with(imageView).load(event.image).into(imageView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val vw = NetflixChildViewHolder(parent, NetflixChildViewHolder.Size.BASIC)
        // Attached once when the holder is created rather than on each bind. The listener gets the
        // adapter and holder, not a bound item.
        vw.itemView.setOnClickListener(
            ActionClickListener(
                this,
                vw,
                6
            )
        )
        return vw
    }
}
