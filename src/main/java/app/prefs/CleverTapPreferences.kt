/*
 * PreferenceStore opened under the name "clevertap", with no members of its own.
 */
package app.prefs

import android.annotation.SuppressLint
import android.content.Context
import app.prefs2.PreferenceStore

@SuppressLint("CommitPrefEdits")
class CleverTapPreferences (context: Context) : PreferenceStore(context, "clevertap")
