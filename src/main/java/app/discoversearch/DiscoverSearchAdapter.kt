/*
 * Binds search results to a RecyclerView. Each row shows the item's title, date, display time, a
 * free or ticketed label and a thumbnail. onCreateViewHolder takes the view type from
 * getItemViewType and colours rows in alternating stripes. A tap on a row reports the item and its
 * position through the optional callback. The adapter never notifies itself, so whoever assigns
 * items must call a notify method afterwards.
 */
package app.discoversearch

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.ContextCompat
import app.events.DiscoverEventModel
import images.ImageLoader
import com.alsabex.selfcare.id.R
import com.bumptech.glide.request.RequestOptions

internal class DiscoverSearchAdapter(private val onItemClick: ((DiscoverEventModel.Item, Int) -> Unit)?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The holder is inner so that onClick reads the adapter's current items list at tap time
     * rather than a copy held at bind time.
     */
    private inner class SearchResultViewHolder constructor(view: View) :
        RecyclerView.ViewHolder(view),
        View.OnClickListener {
        val thumbnail = view.findViewById<ImageView>(R.id.search_item_img)
        val title = view.findViewById<TextView>(R.id.search_item_title)
        val type = view.findViewById<TextView>(R.id.search_item_type)
        val date = view.findViewById<TextView>(R.id.search_item_date)
        val time = view.findViewById<TextView>(R.id.search_item_time)
        val category = view.findViewById<TextView>(R.id.tv_date)
        val save = view.findViewById<TextView>(R.id.search_save)

        init {
            // The category and save views in the shared layout are hidden once here, and binding
            // never shows them again.
            category.visibility = View.GONE
            save.visibility = View.GONE

            view.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            val position = adapterPosition
            // adapterPosition is NO_POSITION while the row is being removed or before layout
            // settles, and indexing items with it would throw.
            if (position == RecyclerView.NO_POSITION) return
            onItemClick?.invoke(items[position], position)
        }

    }

    /**
     * Replaced as a whole by the observer, which then calls notifyDataSetChanged; the setter does
     * no notifying of its own.
     */
    var items: List<DiscoverEventModel.Item> = emptyList()


    override fun getItemCount(): Int = items.size

    /**
     * Only two types exist: even positions give 0 and odd give 1, so position 3 gives 1 and a
     * white background.
     */
    override fun getItemViewType(position: Int) = position % 2

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as SearchResultViewHolder
        val item = items[position]
        val ctx = holder.itemView.context
        holder.apply {
            title.text = item.metadata?.title
            date.text = item.metadata?.date
            time.text = item.metadata?.time?.display
            // Plain let, not ?.let, so the null price case reaches the block. Null, NaN or exactly
            // 0.0 gives the free label, and any other value, such as 12.5, gives the ticketed
            // label.
            type.text = item.metadata?.purchasePrice?.price.let {
                if (it == null || it.value.isNaN() || it.value == 0.0) {
                    ctx.getString(R.string.lbl_free)
                } else {
                    ctx.getString(R.string.lbl_ticketed)
                }
            }
            ImageLoader.with(thumbnail).load(item.image).apply(RequestOptions.fitCenterTransform())
                .into(thumbnail)
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_ncl_discover_search_item, parent, false)
        // The background is set once per created holder, which is safe because a holder is only
        // recycled for rows of the same view type.
        v.setBackgroundColor(
            when (viewType) {
                0 ->
                    ContextCompat.getColor(parent.context, R.color.discover_search_color_alt)
                else -> ContextCompat.getColor(parent.context, R.color.white)
            }
        )
        return SearchResultViewHolder(v)
    }
}
