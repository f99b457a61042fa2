package app.ui.observers

import io.reactivex.functions.Consumer
import settings.MarketingSettings
import settings3.MarketingSettingsViewModel

/**
 * Consumer for loaded screen data; mode picks the body and target is the captured view model,
 * which must be of the type that mode casts it to.
 */
class RefreshSuccessHandler(val target: Any, val mode: Int) : Consumer<Any?> {

    override fun accept(value: Any?) {
        when (mode) {
            // The marketing settings have loaded: they become the screen's data.
            11 -> (target as MarketingSettingsViewModel).showData(value as MarketingSettings)
            else -> throw IllegalArgumentException("Unknown mode $mode")
        }
    }
}
