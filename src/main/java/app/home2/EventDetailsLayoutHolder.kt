/*
 * Finds the event details layout's tag, title, subtitle, likes container, likes count, likes
 * friends and details views once, at construction, and keeps them for binding; the content view
 * must already contain every one of these ids.
 */
package app.home2

import android.view.View
import android.widget.TextView
import com.alsabex.selfcare.id.R

class EventDetailsLayoutHolder(content: View) {
    val tagView: TextView = content.findViewById(R.id.ncl_event_details_layout_tag)
    val titleView: TextView = content.findViewById(R.id.ncl_event_details_layout_title)
    val subtitleView: TextView = content.findViewById(R.id.ncl_event_details_layout_subtitle)
    val likesContainer: View = content.findViewById(R.id.ncl_event_details_layout_likes_container)
    val likesCount: TextView = content.findViewById(R.id.ncl_event_details_layout_likes_count)
    val likesFriends: TextView = content.findViewById(R.id.ncl_event_details_layout_likes_friends)
    val detailsView: TextView = content.findViewById(R.id.ncl_event_details_layout_details)
}
