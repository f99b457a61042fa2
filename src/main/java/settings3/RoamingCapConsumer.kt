package settings3

import com.alsabex.selfcare.v2.settings.viewmodel.SettingsViewModel
import io.reactivex.functions.Consumer

/**
 * Receives the response code of a roaming cap update and tells the rate page how it went: a code
 * of 0 or more is a success, reported with the amount that was set.
 */
class RoamingCapConsumer(private val viewModel: SettingsViewModel, private val amount: Float) : Consumer<Any?> {
    override fun accept(code: Any?) {
        viewModel.actions.onNext(SettingsViewModel.Event.Progress((code as Int) > -1, amount))
    }
}
