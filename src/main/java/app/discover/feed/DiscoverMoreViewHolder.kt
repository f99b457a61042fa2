/*
 * Caches the views of a discover-more event item: image, shared details block, invite and like
 * controls, and two description texts. An adapter can then bind them without repeated lookups.
 * Every reference is found once at construction and is non-null, since each lookup ends in !!.
 */
package app.discover.feed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.RecyclerView
import app.home2.EventDetailsLayoutHolder
import com.alsabex.selfcare.id.R

class DiscoverMoreViewHolder(val root: View) : RecyclerView.ViewHolder(root) {
  val image = root.findViewById<ImageView>(R.id.ncl_event_discovermore_layout_image)!!
  val details = EventDetailsLayoutHolder(root.findViewById<View>(R.id.ncl_event_discovermore_layout_details)!!)

  /**
   * The invite and like controls each have their own container view next to the control. Binding
   * can therefore address the surrounding area and the control separately.
   */
  val inviteButtonContainer = root.findViewById<View>(R.id.ncl_event_discovermore_layout_invite_button_container)!!
  val inviteButton = root.findViewById<ImageView>(R.id.ncl_event_discovermore_layout_invite_button)!!
  val likeButtonContainer = root.findViewById<View>(R.id.ncl_event_discovermore_layout_like_button_container)!!
  val likeButton = root.findViewById<AppCompatCheckBox>(R.id.ncl_event_discovermore_layout_like_button)!!

  val contentDescription = root.findViewById<TextView>(R.id.ncl_event_discovermore_layout_content_description)!!
  val actionDescription = root.findViewById<TextView>(R.id.ncl_event_discovermore_layout_action_description)!!
}
