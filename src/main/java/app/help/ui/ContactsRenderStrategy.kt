/*
 * Renders a profile state built from widget blocks into a RecyclerView through a card adapter, and
 * reloads by asking the view model for the profile again. ScreenRenderer calls attachAdapter
 * before each render, so the adapter is installed when needed and then only fed new widget lists.
 * The toolbar title comes from the PlainBlock header.
 */
package app.help.ui

import android.widget.TextView
import com.alsabex.selfcare.v2.bonus.view.BonusLabelItem
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.measurement.AppUtils
import app.profile.ProfileViewModel
import app.profile.ProfileViewModel.ProfileState
import app.recycler2.MultiTypeAdapter
import ui.components.PlainBlock

class ContactsRenderStrategy(val viewModel: ProfileViewModel) : RenderStrategy<ProfileState> {
    val adapter = AppUtils.createCardAdapters(viewModel)

    override fun attachAdapter(recyclerView: RecyclerView) {
        // Item decorations are cleared only when this adapter is swapped in. If a MultiTypeAdapter
        // is already attached, the list is left as it is.
        if (recyclerView.adapter !is MultiTypeAdapter) {
            BonusLabelItem.clearItemDecorations(recyclerView)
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

        // Any state other than Response2 throws ClassCastException here, so this strategy must be
        // active only while the view model emits Response2.
        val loaded = state as ProfileState.Response2

        // The toolbar title is taken from the header of the plain block component.
        for (response in loaded.response.widgetList) {
            when (response) {
                is PlainBlock -> {
                    val title = response.header?.title ?: ""
                    titleView.text = title
                }
            }
        }
        adapter.setData(loaded.response.widgetList)
        refreshLayout.isRefreshing = false

    }

    /** Shows a quilt profile page's cards; other states are left to their own strategy. */
    fun onActionsResponse(state: ProfileState) {
        if (state !is ProfileState.Response2) return
        adapter.setData(state.response.widgetList)
    }
}
