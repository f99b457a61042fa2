package settingslist

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alsabex.selfcare.v2.settings.viewmodel.SettingsViewModel.Event2 as UiState

/**
 * Shows the loaded settings in the screen's list ([rvData]) through the current [adapter], and ends
 * the pull-to-refresh ([srlRefresh]) once a state is shown.
 */
class SettingsRenderer {
    lateinit var rvData: RecyclerView
    lateinit var srlRefresh: SwipeRefreshLayout

    /** Setting another adapter shows the list through it from the next render on. */
    var adapter: SettingsListAdapter? = null

    fun render(state: UiState) {
        val current = adapter ?: return
        current.render(state)
        if (rvData.adapter !== current.listAdapter) rvData.adapter = current.listAdapter
        srlRefresh.isRefreshing = false
    }

    /** A pull on the list loads the settings again. */
    fun refresh() {
        adapter?.viewModel?.onRefreshData()
    }
}
