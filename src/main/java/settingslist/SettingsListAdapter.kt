package settingslist

import androidx.recyclerview.widget.RecyclerView
import com.alsabex.selfcare.v2.settings.viewmodel.SettingsViewModel
import com.alsabex.selfcare.v2.settings.viewmodel.SettingsViewModel.Event2 as UiState

/**
 * One way of showing the settings list: the recycler adapter it shows it through, and how a loaded
 * state fills that adapter.
 */
interface SettingsListAdapter {
    val viewModel: SettingsViewModel
    val listAdapter: RecyclerView.Adapter<*>

    fun render(state: UiState)
}
