package settingslist

import androidx.recyclerview.widget.RecyclerView
import app.measurement.AppUtils
import app.recycler2.MultiTypeAdapter
import com.alsabex.selfcare.v2.settings.viewmodel.SettingsViewModel
import com.alsabex.selfcare.v2.settings.viewmodel.SettingsViewModel.Event2 as UiState

/**
 * The settings list as a server-built page (the page a QuiltResponse state carries), shown through
 * the card adapters of the view model's page source.
 */
class QuiltSettingsAdapter(override val viewModel: SettingsViewModel) : SettingsListAdapter {

    private val cards: MultiTypeAdapter = AppUtils.createCardAdapters(viewModel.quiltDataSource)

    override val listAdapter: RecyclerView.Adapter<*> get() = cards

    override fun render(state: UiState) {
        if (state !is UiState.QuiltResponse) return
        cards.setData(state.response.widgetList)
    }
}
