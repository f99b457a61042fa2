/*
 * Holds the views of one feed section card, looked up once by id when the holder is created so
 * that binding can reuse them without searching again.
 */
package app.discover.feed

import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.alsabex.selfcare.id.R

/**
 * Every id must exist in the inflated layout: the properties are non-null, so a missing view makes
 * construction throw.
 */
class FeedItemHolder(view: View) : RecyclerView.ViewHolder(view) {
    val recyclerView: RecyclerView = itemView.findViewById(R.id.ncl_feed_item_layout_recyclerview)
    val titleContainer: View = itemView.findViewById(R.id.ncl_feed_item_layout_title_container)
    val title: TextView = itemView.findViewById(R.id.ncl_feed_item_layout_title)
    val subtitle: TextView = itemView.findViewById(R.id.ncl_feed_item_layout_subtitle)
    val cardView: CardView = itemView.findViewById(R.id.ncl_feed_item_layout_cardview)
    val listContainer: View = itemView.findViewById(R.id.ncl_feed_item_layout_list_container)
    val button: TextView = itemView.findViewById(R.id.ncl_feed_item_layout_button)
}
