package settings2

import android.widget.CompoundButton

/** Passes a marketing setting's switch state to the view model under the setting's id. */
class MarketingSwitchListener(private val adapter: MarketingSettingsAdapter, private val id: String) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        adapter.viewModel.setSetting(id, isChecked)
    }
}
