/*
 * Shows a header row and then one row per tile, with the row type taken from the tile's class:
 * image, text or secondary button. getItemViewType maps each position to a layout id,
 * onCreateViewHolder inflates that layout and wraps it in the matching holder, and
 * onBindViewHolder fills the view by holder type. Button clicks pass the tile's action to the
 * optional click listener. A tile of any other class falls back to the header layout and holder.
 */
package app.velrivel

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alsabex.selfcare.id.R
import app.tile2.TileComponent
import app.tile2.ImageTile
import app.tile2.TextTile
import app.tile2.TileSecondaryButtonComponent
import app.analytics2.IActionTypeController
import app.glide.ImageRequestManager

/**
 * clickListener may be null; button rows are then still bound, but their clicks do nothing.
 */
class QuiltAdapter(@JvmField var headerTitle: String, @JvmField var items: List<TileComponent>, @JvmField var clickListener: IActionTypeController?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        // One extra row for the header, so positions from 1 map to items at position minus one.
        return items.size + 1
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HeaderViewHolder -> {

                holder.root.findViewById<TextView>(R.id.tv_data).text = headerTitle
                val scale = holder.root.context.resources.displayMetrics.density
                // Adds 8 dp of bottom padding, rounded to whole pixels: density 2.0 gives 16.5,
                // which toInt makes 16.
                holder.root.setPadding(0, 0, 0, (8 * scale + 0.5f).toInt())

            }
            is ImageBannerViewHolder -> {
                // The is-checks repeat the type decision made in getItemViewType, so a row is only
                // filled when the tile matches its holder.
                items[position - 1].let {
                    if (it is ImageTile) {
                        val imageView = holder.root.findViewById<ImageView>(R.id.iv_header)
                        images.ImageLoader.with(imageView.context).loadString(it.data?.imageUrl).into(imageView)
                    }

                }

            }
            is TextViewHolder -> {
                items[position - 1].let {
                    if (it is TextTile) {
                        val textView = holder.root.findViewById<TextView>(R.id.subtitle)
                        // The view is made visible on every bind, and the title is taken from the
                        // text tile's data.
                        textView.text = it.data.title
                        textView.visibility = View.VISIBLE
                    }

                }

            }
            is ButtonViewHolder -> {
                items[position - 1].let {
                    if (it is TileSecondaryButtonComponent) {
                        // Padding is cleared on each bind, so button rows have none.
                        holder.root.setPadding(0, 0, 0, 0)
                        holder.root.findViewById<Button>(R.id.buttonSecondary).apply {
                            text = it.getData()?.getTitle()
                            // The listener is read when the click happens, so replacing
                            // clickListener affects rows that are already bound.
                            setOnClickListener { _ -> clickListener?.onAction(it.getAction()) }
                        }
                    }

                }

            }
        }

    }

    /**
     * The layout and the holder are chosen by two separate when blocks over the same viewType;
     * both must list the same layout ids.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflate the layout, initialize the View Holder
        val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?
        val layout = when (viewType) {

            R.layout.layout_header -> {
                inflater?.inflate(R.layout.layout_header, parent, false) as View

            }
            R.layout.layout_quilt_component_tile_text -> {
                inflater?.inflate(R.layout.layout_quilt_component_tile_text, parent, false) as View
            }
            R.layout.row_image_banner -> {
                inflater?.inflate(R.layout.row_image_banner, parent, false) as View
            }
            else -> {
                // The secondary button layout is the fallback here, so any viewType not listed
                // above is inflated as a button row.
                inflater?.inflate(R.layout.layout_quilt_component_tile_button_secondary, parent, false) as View
            }
        }
        return when (viewType) {

            R.layout.layout_header -> {
                HeaderViewHolder(layout)

            }
            R.layout.layout_quilt_component_tile_text -> {
                TextViewHolder(layout)
            }
            R.layout.row_image_banner -> {
                ImageBannerViewHolder(layout)
            }
            else -> {
                ButtonViewHolder(layout)
            }
        }


    }


    inner class HeaderViewHolder(val root: View) : RecyclerView.ViewHolder(root)
    inner class ImageBannerViewHolder(val root: View) : RecyclerView.ViewHolder(root)
    inner class ButtonViewHolder(val root: View) : RecyclerView.ViewHolder(root)

    inner class TextViewHolder(val root: View) : RecyclerView.ViewHolder(root)

    /**
     * The returned layout id is the viewType that onCreateViewHolder receives.
     */
    override fun getItemViewType(position: Int): Int {
        if (position == 0) {
            return R.layout.layout_header
        } else {
            items[position - 1].let {
                return when (it) {
                    is ImageTile -> {
                        R.layout.row_image_banner
                    }
                    is TextTile -> {
                        R.layout.layout_quilt_component_tile_text
                    }
                    is TileSecondaryButtonComponent -> {
                        R.layout.layout_quilt_component_tile_button_secondary
                    }
                    else -> {
                        // Unknown tile classes reuse the header layout and get a HeaderViewHolder,
                        // which is bound with headerTitle; such a tile shows as a second copy of
                        // the header.
                        R.layout.layout_header
                    }
                }
            }
        }


    }

    /** Shows a new list of components under the current header. */
    fun updateList(components: List<TileComponent>) {
        // Only the list is replaced; the header title and listener stay as they are.
        items = components
    }
}
