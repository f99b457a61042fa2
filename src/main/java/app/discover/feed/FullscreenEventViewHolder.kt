/*
 * Caches the views of a full-screen event item: image, shared details block, like checkbox, and
 * the description, date, time, location and action texts. Lookups run once at construction, and
 * each !! fails at once if the inflated layout lacks an id.
 */
package app.discover.feed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.RecyclerView
import app.home2.EventDetailsLayoutHolder
import com.alsabex.selfcare.id.R

class FullscreenEventViewHolder(val root: View) : RecyclerView.ViewHolder(root) {
  val image = root.findViewById<ImageView>(R.id.ncl_event_fullscreen_layout_image)!!
  val details = EventDetailsLayoutHolder(root.findViewById<View>(R.id.ncl_event_fullscreen_layout_details)!!)
  val likeButton = root.findViewById<AppCompatCheckBox>(R.id.ncl_event_fullscreen_layout_like_button)!!

  val contentDescription = root.findViewById<TextView>(R.id.ncl_event_fullscreen_layout_content_description)!!
  val contentDate = root.findViewById<TextView>(R.id.ncl_event_fullscreen_layout_content_date)!!
  val contentTime = root.findViewById<TextView>(R.id.ncl_event_fullscreen_layout_content_time)!!
  /**
   * These three ids use the ncl_fragment_discover_details prefix rather than this layout's own.
   * The layout inflated into root must still contain views with those ids.
   */
  val locationContainer = root.findViewById<View>(R.id.ncl_fragment_discover_details_content_location_container)!!
  val location = root.findViewById<TextView>(R.id.ncl_fragment_discover_details_content_location)!!
  val actionDescription = root.findViewById<TextView>(R.id.ncl_fragment_discover_details_content_action_description)!!
}
