/*
 * Holds the views of one big event card in a RecyclerView list. It looks them up once, when the
 * holder is built, so binding code can set them directly. Each lookup ends in !!, so a layout
 * without one of these ids throws at construction.
 */
package app.discover.feed

import android.widget.ImageButton
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.home2.EventDetailsLayoutHolder
import com.alsabex.selfcare.id.R

class BigEventViewHolder(val root: View) : RecyclerView.ViewHolder(root) {
  val cardView = root.findViewById<CardView>(R.id.ncl_event_big_layout_cardview)!!
  val image = root.findViewById<ImageView>(R.id.ncl_event_big_layout_image)!!
  val tag = root.findViewById<TextView>(R.id.ncl_event_big_layout_tag)!!
  /**
   * The details subview is not kept raw; it is wrapped in EventDetailsLayoutHolder, which binding
   * code uses instead.
   */
  val details = EventDetailsLayoutHolder(root.findViewById<View>(R.id.ncl_event_big_layout_details)!!)

  val inviteButton = root.findViewById<ImageButton>(R.id.ncl_event_big_layout_invite_button)!!
  val likeButton = root.findViewById<AppCompatCheckBox>(R.id.ncl_event_big_layout_like_button_big)!!
}
