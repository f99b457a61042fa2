package refresh

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import settingslist.SettingsRenderer

/** Pull-to-refresh on the settings list: the renderer loads the settings again. */
class RefreshListener(private val renderer: SettingsRenderer) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() = renderer.refresh()
}
