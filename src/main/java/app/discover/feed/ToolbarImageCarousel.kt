/*
 * Sets up a horizontal, page-snapping carousel of header images on the given RecyclerView. The
 * constructor attaches an adapter that starts with an empty list, a horizontal
 * LinearLayoutManager, a PagerSnapHelper and an indicator decoration. The adapter loads each item
 * string into a top-cropped image with Glide, and getFirstItem exposes the first entry.
 */
package app.discover.feed

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import app.ui.indicator.IndicatorItemDecoration
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.widget.TopCropImageView

class ToolbarImageCarousel(context: Context, rv: RecyclerView) {
    /**
     * Exposed as a plain nullable field, so callers may replace or clear the adapter; getFirstItem
     * copes with null.
     */
    @JvmField var adapter: ToolbarImageAdapter? = ToolbarImageAdapter(context, ArrayList())

    init {
        rv.adapter = adapter
        rv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        // PagerSnapHelper makes each swipe settle on one whole image, giving page-like scrolling.
        PagerSnapHelper().attachToRecyclerView(rv)

        rv.addItemDecoration(IndicatorItemDecoration(32F))
    }

    fun getFirstItem(): String? {
        // The field is copied to a local so the null check and the reads use the same adapter even
        // if the field changes.
        val adapter = adapter
        // Returns null when the adapter is missing or has no items, otherwise the first string,
        // such as the first of two images.
        return if (adapter != null && adapter.items.isNotEmpty()) adapter.items[0]
        else null
    }


    class ToolbarImageAdapter(val context: Context, val items: List<String>) :
        RecyclerView.Adapter<ToolbarImageHolder>() {
        override fun getItemCount(): Int {
            return items.size
        }

        override fun onBindViewHolder(holder: ToolbarImageHolder, position: Int) {

            holder.image.let { image ->
                val item = items[position]
                // The placeholder gradient shows until the load finishes; the request keeps the
                // original width and asks for the view's current height.
                val options = RequestOptions().placeholder(R.drawable.discover_bg_gradient).override(Target.SIZE_ORIGINAL, image.height)

                // The context must be an Activity, because it is cast before being handed to
                // Glide.
                val requestManager = Glide.with(context as Activity)
                requestManager.applyDefaultRequestOptions(options)
                requestManager.load(item).into(image)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ToolbarImageHolder {
            return ToolbarImageHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.ncl_feed_toolbar_image_item_layout, parent, false)
            )
        }
    }


    class ToolbarImageHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Top-cropped image view that each bound item loads into.
         */
        val image: TopCropImageView = itemView.findViewById(R.id.ncl_fragment_discover_details_image)
    }
}
