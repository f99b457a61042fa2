/*
 * Contract for turning a profile state into list content. ScreenRenderer calls attachAdapter and
 * then render, while reload requests fresh data.
 */
package app.help.ui

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.profile.ProfileViewModel.ProfileState

interface RenderStrategy<in T : ProfileState> {
    fun attachAdapter(recyclerView: RecyclerView)

    fun render(
        state: T,
        recyclerView: RecyclerView,
        refreshLayout: SwipeRefreshLayout,
        titleView: TextView
    )

    fun reload()

}
