/*
 * Carousel row that fills the base row with a gradient overlay, a curator header and a single
 * white button footer, then keeps the header's title and subtitle and the footer's action text.
 */
package app.ui.carousel

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alsabex.selfcare.id.R

class CuratorCardHolder(
        parent: ViewGroup,
        pool: RecyclerView.RecycledViewPool
) : NetflixBaseHolder(parent, pool,
        overlayLayout = R.layout.item_gradient_overlay,
        headerLayout = R.layout.item_curator_card_header,
        footerLayout = R.layout.item_button_white_single
) {

    /**
     * The !! throws while the holder is built if a layout lacks one of these ids.
     */
    val titleView: TextView = headerView?.findViewById<TextView>(R.id.item_curator_header_title)!!
    val subtitleView: TextView = headerView?.findViewById<TextView>(R.id.item_curator_header_subtitle)!!
    val actionView: TextView = footerView?.findViewById<TextView>(R.id.tv_action1)!!

}
