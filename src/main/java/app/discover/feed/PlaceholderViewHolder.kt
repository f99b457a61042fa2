/*
 * Holds the single discover-more text view of a placeholder list item, found once when the holder
 * is created.
 */
package app.discover.feed

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alsabex.selfcare.id.R

class PlaceholderViewHolder(val root: View) : RecyclerView.ViewHolder(root) {
  val discoverMore = root.findViewById<TextView>(R.id.ncl_placeholder_layout_discovermore)!!
}
