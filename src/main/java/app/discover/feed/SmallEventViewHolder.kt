/*
 * Caches the card, image and two text views of a small event item for RecyclerView binding. Every
 * lookup runs once at construction and throws through !! if the layout lacks that id.
 */
package app.discover.feed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.alsabex.selfcare.id.R

class SmallEventViewHolder(val root: View) : RecyclerView.ViewHolder(root) {
  val cardContainer = root.findViewById<CardView>(R.id.ncl_event_small_layout_card_container)!!
  val image = root.findViewById<ImageView>(R.id.ncl_event_small_layout_image)!!
  val calendarText = root.findViewById<TextView>(R.id.ncl_event_small_layout_calendar_text)!!
  val cardBottomText = root.findViewById<TextView>(R.id.ncl_event_small_layout_card_bottom_text)!!
}
