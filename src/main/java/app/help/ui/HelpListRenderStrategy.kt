/*
 * Renders a loaded profile's menu rows into a RecyclerView through ProfileMenuAdapter, then
 * replays a rise-up layout animation. Data flows from the Loaded state into the adapter's own item
 * list, which is cleared and refilled before a full notifyDataSetChanged. Reload goes back to the
 * view model's loadProfile.
 */
package app.help.ui

import android.content.Context
import android.view.animation.AnimationUtils
import android.view.animation.LayoutAnimationController
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.profile.ProfileViewModel
import app.profile.ProfileViewModel.ProfileState
import com.alsabex.selfcare.id.R
import insurance2.ProfileMenuAdapter

class HelpListRenderStrategy(context: Context, val viewModel: ProfileViewModel) :
        RenderStrategy<ProfileState> {
    val adapter = ProfileMenuAdapter(context, viewModel)

    override fun attachAdapter(recyclerView: RecyclerView) {
        if (recyclerView.adapter !is ProfileMenuAdapter) {
            recyclerView.adapter = adapter
        }
    }

    override fun reload() {
        viewModel.loadProfile()
    }

    override fun render(
            state: ProfileState,
            recyclerView: RecyclerView,
            refreshLayout: SwipeRefreshLayout,
            titleView: TextView
    ) {
        // Any state other than Loaded throws ClassCastException here.
        val loaded = state as ProfileState.Loaded
        refreshLayout.isRefreshing = false
        val items = loaded.items
        adapter.items.clear()
        // A null item list becomes empty, so the menu is cleared rather than left showing stale
        // rows.
        adapter.items.addAll(items.orEmpty())
        adapter.notifyDataSetChanged()
        val animation: LayoutAnimationController =
                AnimationUtils.loadLayoutAnimation(
                        recyclerView.getContext(),
                        R.anim.layout_animation_rise_up
                )
        recyclerView.setLayoutAnimation(animation)
        // scheduleLayoutAnimation runs the animation on the next layout pass, so the rows rise in
        // after every render, not only the first.
        recyclerView.scheduleLayoutAnimation()
    }

    /** Shows a loaded profile's rows; other states are left to their own strategy. */
    fun onActionsResponse(state: ProfileState) {
        if (state !is ProfileState.Loaded) return
        adapter.items.clear()
        adapter.items.addAll(state.items.orEmpty())
        adapter.notifyDataSetChanged()
    }
}
