package settings2

import android.widget.CompoundButton
import settings.MarketingSettings.MarketingSettingsItem.MarketingSettingsOption

/** Passes a marketing option's switch state to the view model under the option's id. */
class MarketingOptionCheckListener(private val adapter: MarketingOptionAdapter, private val option: MarketingSettingsOption) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        adapter.viewModel.setSetting(option.id, isChecked)
    }
}
