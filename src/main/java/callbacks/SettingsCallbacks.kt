package callbacks

import android.os.Bundle
import app.analytics2.AbstractActionHandler
import com.alsabex.api.model.common.Action
import com.alsabex.api.model.common.actions.Toggle
import settings.SettingsOptionsSetRequest

/**
 * The settings screen's action handler: the reset card's action, the auto-boost and roaming
 * toggles and the settings-option updates go to the screen's callbacks.
 */
class SettingsCallbacks(
    private val onReset: () -> Unit,
    private val onBoostToggle: (Boolean) -> Unit,
    private val onSettingsUpdate: (SettingsOptionsSetRequest) -> Unit,
    private val onRoamingToggle: (Boolean) -> Unit
) : AbstractActionHandler() {

    override fun canHandle(action: Action): Boolean =
        action.type == "reset_settings" || action.type == "settings_options_update" ||
            action.data?.toggle?.toggleAction != null && action.data?.toggle?.toggleAction !in VOICEMAIL

    override fun performAction(action: Action, bundle: Bundle?) {
        when (action.type) {
            "reset_settings" -> onReset()
            // An update without its payload is dropped.
            "settings_options_update" -> action.data?.settingsOptionsUpdate?.let(onSettingsUpdate)
            else -> when (action.data?.toggle?.toggleAction) {
                Toggle.Actions.AUTO_BOOST_ENABLE -> onBoostToggle(true)
                Toggle.Actions.AUTO_BOOST_DISABLE -> onBoostToggle(false)
                Toggle.Actions.ROAMING_IDD_ENABLE -> onRoamingToggle(true)
                Toggle.Actions.ROAMING_IDD_DISABLE -> onRoamingToggle(false)
                else -> {}
            }
        }
    }

    private companion object {
        /** Voicemail toggles belong to the voicemail screen. */
        val VOICEMAIL = listOf(Toggle.Actions.VOICEMAIL_ENABLE, Toggle.Actions.VOICEMAIL_DISABLE)
    }
}
