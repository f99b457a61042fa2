package app.ui.carousel

import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import app.animation.ViewUtils
import com.alsabex.selfcare.id.R

/**
 * Always supplies empty and header layouts, so the non-null assertions and the cast below hold;
 * footer stays optional.
 */
class NetflixSeeAllHeaderHolder(
        parent: ViewGroup,
        pool: RecyclerView.RecycledViewPool,
        @LayoutRes footerLayout: Int = 0
) : NetflixBaseHolder(parent, pool,
        emptyLayout = R.layout.item_stub_netflix_empty,
        headerLayout = R.layout.item_netflix_see_all_header,
        footerLayout = footerLayout) {

    /**
     * Subclass properties run after the base init, so headerView is already inflated here.
     */
    val titleView: TextView = headerView?.findViewById<TextView>(R.id.tv_netflix_see_all_title)!!
    val subtitleView: TextView = headerView?.findViewById<TextView>(R.id.tv_netflix_see_all_subtitle)!!
    val actionView : TextView = headerView?.findViewById<TextView>(R.id.tv_netflix_see_all_action)!!
    /**
     * The empty layout root must be a TextView or this cast throws.
     */
    val placeholderView : TextView = emptyView as TextView

    init {
        // Gives the placeholder a fixed height of 120 dp, converted to pixels for this device.
        placeholderView.layoutParams.height = ViewUtils.dpToPx(itemView.context, 120f)
    }

    /**
     * Shows adapter in the child list and fills the header; the action text is hidden when null,
     * and a tap on it reports this row's position with action index 0. onDiscoverMore goes on the
     * footer's discover link, when there is a footer.
     */
    fun bind(
            adapter: RecyclerView.Adapter<*>,
            pool: RecyclerView.RecycledViewPool,
            title: String,
            subtitle: String,
            actionText: String?,
            onActionClick: (Int, Int) -> Unit,
            onDiscoverMore: (() -> Unit)? = null
    ) {
        bind(pool, adapter)
        titleView.text = title
        subtitleView.text = subtitle
        actionView.text = actionText
        actionView.visibility = if (actionText == null) android.view.View.GONE else android.view.View.VISIBLE
        actionView.setOnClickListener { onActionClick(adapterPosition, 0) }
        footerView?.findViewById<android.view.View>(R.id.tv_discover_link)?.setOnClickListener { onDiscoverMore?.invoke() }
    }

}
