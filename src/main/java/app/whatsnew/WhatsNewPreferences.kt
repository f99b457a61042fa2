package app.whatsnew

import android.content.Context
import app.prefs2.PreferenceStore

/**
 * Preference store of the "what's new" screens, in the "whats_new" file.
 */
class WhatsNewPreferences(context: Context) : PreferenceStore(context, "whats_new")
