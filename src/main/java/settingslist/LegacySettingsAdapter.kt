package settingslist

import androidx.recyclerview.widget.RecyclerView
import app.roaming.SettingItem
import com.alsabex.selfcare.v2.settings.viewmodel.SettingsViewModel
import com.alsabex.selfcare.v2.settings.viewmodel.SettingsViewModel.Event2 as UiState
import io.reactivex.disposables.CompositeDisposable
import settings2.SettingsRowAdapter

/**
 * The settings list as rows built on the device (the list a ListLoaded state carries), shown
 * through the settings row adapter. [disposables] is the screen's container, cleared with it.
 */
class LegacySettingsAdapter(
    override val viewModel: SettingsViewModel,
    val disposables: CompositeDisposable
) : SettingsListAdapter {

    private val rows = SettingsRowAdapter(viewModel)

    override val listAdapter: RecyclerView.Adapter<*> get() = rows

    override fun render(state: UiState) {
        if (state !is UiState.ListLoaded) return
        rows.items = state.list.filterIsInstance<SettingItem>()
        rows.notifyDataSetChanged()
    }
}
