/*
 * Base for carousel rows. It inflates a shared row layout that holds a child RecyclerView and four
 * ViewStubs, then inflates only the optional parts whose layout id is not zero. Subclasses pass
 * layouts by name and read headerView, emptyView or footerView in their own initializers, which
 * run after this init block.
 */
package app.ui.carousel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.alsabex.selfcare.id.R

open class NetflixBaseHolder(
        parent: ViewGroup,
        pool: RecyclerView.RecycledViewPool,
        @LayoutRes overlayLayout: Int = 0,
        @LayoutRes emptyLayout: Int = 0,
        @LayoutRes headerLayout: Int = 0,
        @LayoutRes footerLayout: Int = 0
) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(
                R.layout.item_netflix_base,
                parent,
                false
        )
) {

    /**
     * Setting the pool passed in by the caller lets child item views be reused across rows.
     */
    val childRecycler: RecyclerView = itemView.findViewById(R.id.netflix_child_recycler)
    var emptyView: View? = null
    var headerView: View? = null
    var footerView: View? = null

    init {
        childRecycler.setRecycledViewPool(pool)

        // Zero means no layout. The overlay's inflated view is not kept in a field, unlike the
        // other three parts.
        if (overlayLayout != 0) {
            val stub = itemView.findViewById<ViewStub>(R.id.stub_netflix_overlay)
            stub.layoutResource = overlayLayout
            stub.inflate()
        }

        if (emptyLayout != 0) {
            val stub = itemView.findViewById<ViewStub>(R.id.stub_netflix_empty_layout)
            stub.layoutResource = emptyLayout
            emptyView = stub.inflate()
        }

        if (headerLayout != 0) {
            val stub = itemView.findViewById<ViewStub>(R.id.stub_netflix_header)
            stub.layoutResource = headerLayout
            headerView = stub.inflate()

        }

        if (footerLayout != 0) {
            val stub = itemView.findViewById<ViewStub>(R.id.stub_netflix_footer)
            stub.layoutResource = footerLayout
            footerView = stub.inflate()
        }
    }
}
