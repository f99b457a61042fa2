package listeners

import android.os.Bundle
import app.analytics2.AbstractActionHandler
import com.alsabex.api.model.common.Action
import com.alsabex.api.model.common.actions.Toggle

/**
 * Takes the voicemail toggle actions (enable and disable) and reports each one to [onUpdate], so
 * a screen showing the voicemail status can load it again.
 */
class VoicemailUpdateListener(private val onUpdate: () -> Any?) : AbstractActionHandler() {

    override fun canHandle(action: Action): Boolean =
        action.data?.toggle?.toggleAction in listOf(Toggle.Actions.VOICEMAIL_ENABLE, Toggle.Actions.VOICEMAIL_DISABLE)

    override fun performAction(action: Action, bundle: Bundle?) {
        onUpdate()
    }
}
