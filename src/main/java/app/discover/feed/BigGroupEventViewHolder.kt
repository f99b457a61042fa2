/*
 * Caches the views of a big group-event row for a RecyclerView adapter in this module, since the
 * class is internal. Unlike the other event holders, it looks up the details block's children
 * itself rather than wrapping that block in EventDetailsLayoutHolder.
 */
package app.discover.feed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alsabex.selfcare.id.R

internal class BigGroupEventViewHolder(view: View) : RecyclerView.ViewHolder(view) {
  val tag = view.findViewById<TextView>(R.id.ncl_event_big_group_tag)!!
  val image = view.findViewById<ImageView>(R.id.ncl_event_big_group_layoutimage)!!
  val details = view.findViewById<View>(R.id.ncl_event_big_group_layoutdetails)!!

  /**
   * These lookups search only inside details, so the ncl_event_details_layout ids must sit in that
   * subtree. Each !! throws if one is absent.
   */
  val detailsLikesContainer = details.findViewById<View>(R.id.ncl_event_details_layout_likes_container)!!
  val detailsLikesCount = details.findViewById<TextView>(R.id.ncl_event_details_layout_likes_count)!!
  val detailsLikesFriends = details.findViewById<TextView>(R.id.ncl_event_details_layout_likes_friends)!!
  val detailsTag = details.findViewById<TextView>(R.id.ncl_event_details_layout_tag)!!
  val detailsTitle = details.findViewById<TextView>(R.id.ncl_event_details_layout_title)!!
  val detailsSubtitle = details.findViewById<TextView>(R.id.ncl_event_details_layout_subtitle)!!
  val detailsDetails = details.findViewById<TextView>(R.id.ncl_event_details_layout_details)!!
}
