/*
 * Binds a PreferenceStore to the store named "persistentPreferences" for a given Context.
 */
package app.prefs3

import android.content.Context
import app.prefs2.PreferenceStore

class PersistentPreferences(context: Context) : PreferenceStore(context, "persistentPreferences")
