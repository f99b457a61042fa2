/*
 * Shows a list of widget components as carousel tiles in a RecyclerView, using one of three
 * layouts chosen from each component's type string. getItemViewType turns the type into a code,
 * and onCreateViewHolder inflates the layout and holder for that code. onBindViewHolder then casts
 * the component's data to the class that holder expects and fills in the image, text and tags. A
 * tap on a tile's image is reported to the CarouselActionListener given at construction, either as
 * an action or as a link.
 */
package app.clicks

import com.bumptech.glide.Glide
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.animation.ViewUtils
import app.measurement.AppUtils
import app.widget2.Tile1CarouselComponentData
import app.widget2.Tile2CarouselComponentData
import app.widget2.TileHorizontalComponentData
import app.widget2.WidgetModel
import com.alsabex.selfcare.discover.widgets.TagsView
import com.alsabex.selfcare.id.R

/**
 * Every callback reads items by position, so the list must match what the RecyclerView was last
 * told about.
 */
class CarouselTileAdapter(@JvmField val listener: CarouselActionListener, val items: List<WidgetModel.WidgetComponentModel<*>>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Any type other than the two named ones falls to code 2 and is bound as a horizontal tile, so
     * "tile-type3" yields 2.
     */
    override fun getItemViewType(position: Int): Int {
        val component = items[position]
        return when (component.type) {
            "tile-type1" -> 0
            "tile-type2" -> 1
            else -> 2
        }
    }

    /**
     * The branch is picked by holder class, and each branch casts the data to the class for that
     * layout, so a component whose data class does not match its type string fails with a
     * ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is Tile2ViewHolder) {
            val data = items[position].data as Tile2CarouselComponentData
            Glide.with(holder.imageView)
                    .load(data.image)
                    .placeholder(R.drawable.ic_event_placeholder)
                    .into(holder.imageView)

            holder.titleView.text = data.title
            // Visibility is set for both outcomes because holders are recycled, and a view hidden
            // for one item would otherwise stay hidden for the next.
            holder.titleView.visibility = if (data.title.isNullOrEmpty()) View.GONE else View.VISIBLE
            holder.subtitleView.text = data.subtitle
            holder.subtitleView.visibility = if (data.subtitle.isNullOrEmpty()) View.GONE else View.VISIBLE
            // The component id goes to the listener's actionType parameter and the title to
            // actionTarget, with actionText null.
            holder.imageView.setOnClickListener {
                listener.onActionSelected(data.id, data.title, null)

            }
        } else if (holder is Tile1ViewHolder) {
            val data = items[position].data as Tile1CarouselComponentData
            Glide.with(holder.imageView)
                    .load(data.image)
                    .placeholder(R.drawable.ic_event_placeholder)
                    .into(holder.imageView)

            // An empty rating hides the view with GONE, while the missing tag lists below use
            // INVISIBLE and keep their space in the layout.
            if (data.rating.isNullOrEmpty()) {
                holder.ratingView.visibility = View.GONE
            } else {
                holder.ratingView.text = data.rating
                holder.ratingView.visibility = View.VISIBLE
            }


            // Only a null list hides the row, so an empty list still makes it visible and is
            // passed to setTags.
            data.displayTags?.let {
                holder.displayTags.visibility = View.VISIBLE
                holder.displayTags.apply {
                    tagTextSize = 9f
                    tagType = TagsView.TagType.DISPLAY
                    horizontalPadding = ViewUtils.dpToPx(holder.itemView.context, 8f)
                    verticalPadding = ViewUtils.dpToPx(holder.itemView.context, 4f)
                    setTags(it)
                }
            }?: run {
                holder.displayTags.visibility = View.INVISIBLE
            }

            data.screenTypes?.let {
                holder.screenTypeTags.visibility = View.VISIBLE
                holder.screenTypeTags.apply {
                    tagTextSize = 9f
                    tagType = TagsView.TagType.SCREEN_TYPE
                    horizontalPadding = ViewUtils.dpToPx(holder.itemView.context, 8f)
                    verticalPadding = ViewUtils.dpToPx(holder.itemView.context, 4f)
                    setTags(it)
                }
            }?: run {
                holder.screenTypeTags.visibility = View.INVISIBLE
            }

            // Tile1 layouts have no title view, yet the title is still sent with the tap.
            holder.imageView.setOnClickListener {
                listener.onActionSelected(data.id, data.title, null)
            }
        } else if (holder is HorizontalTileViewHolder) {
            val data = items[position].data as TileHorizontalComponentData
            Glide.with(holder.imageView)
                    .load(data.image)
                    .placeholder(R.drawable.ic_event_placeholder)
                    .into(holder.imageView)
            // Text goes through AppUtils.fromHtmlText, but visibility is decided on the raw
            // string, not on the converted text.
            holder.titleView.text = data.title?.let { AppUtils.fromHtmlText(it) }
            holder.titleView.visibility = if (data.title.isNullOrEmpty()) View.GONE else View.VISIBLE
            holder.subtitleView.text = data.subtitle?.let { AppUtils.fromHtmlText(it) }
            holder.subtitleView.visibility = if (data.subtitle.isNullOrEmpty()) View.GONE else View.VISIBLE
            holder.imageView.setOnClickListener {
                // Horizontal tiles report only their id, as a link rather than an action.
                listener.onLinkSelected(data.id)

            }
        }
    }

    /**
     * Codes come from getItemViewType, which returns only 0, 1 or 2, and any other value throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> Tile1ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.carousel_widget_tile_layout, parent, false))
            1 -> Tile2ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.event_carousel_widget_tile_layout, parent, false))
            2 -> HorizontalTileViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_tile_horizontal_carousel, parent, false))
            else -> throw  IllegalArgumentException("invalid view type")
        }
    }

    /**
     * Each holder finds its views once when it is created, so binding reuses them without another
     * lookup.
     */
    inner class Tile1ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageView: ImageView = itemView.findViewById(R.id.carousel_tile_image_view)
        val ratingView: TextView = itemView.findViewById(R.id.tv_rating)
        val displayTags: TagsView = itemView.findViewById(R.id.display_tags)
        val screenTypeTags: TagsView = itemView.findViewById(R.id.screen_type_tags)
    }

    inner class Tile2ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageView: ImageView = itemView.findViewById(R.id.carousel_tile_image_view)
        val titleView: TextView = itemView.findViewById(R.id.tv_title)
        val subtitleView: TextView = itemView.findViewById(R.id.tv_subtitle)
    }

    inner class HorizontalTileViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageView: ImageView = itemView.findViewById(R.id.carousel_tile_image_view)
        val titleView: TextView = itemView.findViewById(R.id.tv_title)
        val subtitleView: TextView = itemView.findViewById(R.id.tv_subtitle)
    }


    /**
     * onActionSelected receives taps on Tile1 and Tile2 tiles, and onLinkSelected receives taps on
     * horizontal tiles.
     */
    interface CarouselActionListener {
        fun onActionSelected(actionType: String, actionTarget: String?, actionText: String?)
        fun onLinkSelected(link: String)
    }
}
