/*
 * Filter row built from the base row with an empty placeholder and a filter header. It exposes the
 * header's title, subtitle and selected-value texts.
 */
package app.ui.carousel

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.animation.ViewUtils
import com.alsabex.selfcare.id.R

class NetflixFilterHolder(
        parent: ViewGroup,
        pool: RecyclerView.RecycledViewPool
) : NetflixBaseHolder(parent, pool,
        emptyLayout = R.layout.item_stub_netflix_empty,
        headerLayout = R.layout.item_filter_netflix_header
) {

    val titleView: TextView = headerView?.findViewById<TextView>(R.id.tv_netflix_filter_title)!!
    val subtitleView: TextView = headerView?.findViewById<TextView>(R.id.tv_netflix_filter_subtitle)!!
    val selectedView : TextView = headerView?.findViewById<TextView>(R.id.tv_netflix_filter_selected)!!

    /**
     * The cast assumes the empty layout's root is a TextView. The init block then sets its height
     * to 420 dp, converted to pixels for this device.
     */
    val placeholderView : TextView = emptyView as TextView

    init {
        placeholderView.layoutParams.height = ViewUtils.dpToPx(itemView.context, 420f)
    }

}
