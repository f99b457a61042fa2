/*
 * Maps four action type strings to callbacks supplied by the owner. canHandle and performAction
 * list the same strings, so a new type must be added to both.
 */
package settings.action

import android.os.Bundle
import com.alsabex.selfcare.v2.bonus.view.BonusLabelItem
import app.analytics2.AbstractActionHandler
import com.alsabex.api.model.common.Action
import settings.SettingsOptionsSetRequest

class SettingsActionHandler(
	private val onLogout: () -> Unit,
	private val onProfilePictureAction: () -> Unit,
	private val onSettingsUpdate: (SettingsOptionsSetRequest) -> Unit,
	private val onRefreshProfile: () -> Unit) : AbstractActionHandler() {

	override fun canHandle(action: Action) = action.type in listOf("logout-user", "profile_picture_action", "settings_options_update", "refresh_profile")

	override fun performAction(action: Action, bundle: Bundle?) {
		when (action.type) {
			"logout-user" -> onLogout()
			"profile_picture_action" -> onProfilePictureAction()
			"settings_options_update" -> {
				// An action with no data or no settings update is dropped without calling
				// onSettingsUpdate.
				val updateOptions = action.data?.settingsOptionsUpdate ?: return
				// A copy with a new uuid is passed on, so the action's own object is never
				// altered.
				onSettingsUpdate(updateOptions.copy(uuid = BonusLabelItem.freshId().toString()))
			}
			"refresh_profile" -> onRefreshProfile()
		}
	}
}
