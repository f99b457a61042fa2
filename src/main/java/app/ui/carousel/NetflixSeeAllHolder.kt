/*
 * See-all row built from the base row with an empty placeholder and the see-all header. It keeps
 * the header's title, subtitle and action text views and has no footer.
 */
package app.ui.carousel

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.animation.ViewUtils
import com.alsabex.selfcare.id.R

class NetflixSeeAllHolder(
        parent: ViewGroup,
        pool: RecyclerView.RecycledViewPool
) : NetflixBaseHolder(parent, pool,
        emptyLayout = R.layout.item_stub_netflix_empty,
        headerLayout = R.layout.item_netflix_see_all_header
) {

    val titleView: TextView = headerView?.findViewById<TextView>(R.id.tv_netflix_see_all_title)!!
    val subtitleView: TextView = headerView?.findViewById<TextView>(R.id.tv_netflix_see_all_subtitle)!!
    val actionView : TextView = headerView?.findViewById<TextView>(R.id.tv_netflix_see_all_action)!!

    /**
     * The placeholder height is fixed at 120 dp, against 420 dp for the filter row.
     */
    val placeholderView : TextView = emptyView as TextView

    init {
        placeholderView.layoutParams.height = ViewUtils.dpToPx(itemView.context, 120f)
    }

}
