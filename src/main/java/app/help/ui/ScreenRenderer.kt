package app.help.ui

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.profile.ProfileViewModel.ProfileState

/**
 * Holds the views and the current strategy and hands each state to it.
 */
class ScreenRenderer {
    var strategy: RenderStrategy<ProfileState>? = null
    lateinit var rvData: RecyclerView
    lateinit var srlRefresh: SwipeRefreshLayout
    lateinit var toolbarTitle: TextView

    /** Told when the list is pulled to refresh; none means the pull is ignored. */
    @JvmField var listener: ScreenListener? = null

    /**
     * Throws IllegalStateException if no strategy was set; the adapter is attached before every
     * render.
     */
    fun render(state: ProfileState) {
        val currentStrategy: RenderStrategy<ProfileState> =
                strategy ?: throw IllegalStateException("call setStrategy() before render!")
        currentStrategy.attachAdapter(rvData)
        currentStrategy.render(state, rvData, srlRefresh, toolbarTitle)
    }

    /** Scrolls the list back to its first row. */
    fun resetScroll() {
        rvData.scrollToPosition(0)
    }
}
