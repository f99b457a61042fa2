package settingsupdate

import java.io.Serializable

/**
 * The "settings_update" payload of a server-driven action, carried through unchanged to the
 * screen that handles the action.
 */
class SettingsUpdate : Serializable
