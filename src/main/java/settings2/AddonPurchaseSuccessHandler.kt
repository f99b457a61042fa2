package settings2

import com.alsabex.selfcare.v2.settings.view.IntlSettingsFragment
import io.reactivex.functions.Consumer
import ui.dialog.InfoDialogActivity

/**
 * The addon (un)subscription went through: its dialog closes and the settings load again, so the
 * addon shows its new state.
 */
class AddonPurchaseSuccessHandler(
    private val dialog: InfoDialogActivity,
    private val fragment: IntlSettingsFragment
) : Consumer<Any> {
    override fun accept(response: Any) {
        dialog.finish()
        fragment.viewModel.onRefreshData()
    }
}
