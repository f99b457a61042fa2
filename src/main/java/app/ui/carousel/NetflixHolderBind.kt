package app.ui.carousel

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Shows a horizontal child list in the holder: the shared pool and the child adapter go on its
 * child recycler.
 */
fun NetflixBaseHolder.bind(pool: RecyclerView.RecycledViewPool, adapter: RecyclerView.Adapter<*>) {
    if (childRecycler.layoutManager == null) {
        childRecycler.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
    }
    childRecycler.setRecycledViewPool(pool)
    childRecycler.adapter = adapter
}
