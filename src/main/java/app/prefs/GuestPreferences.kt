/*
 * PreferenceStore opened under the name "guest" that records, as a boolean under "tried_login",
 * whether a login was tried.
 */
package app.prefs

import android.annotation.SuppressLint
import android.content.Context
import app.prefs2.PreferenceStore

@SuppressLint("CommitPrefEdits")
class GuestPreferences(context: Context) : PreferenceStore(context, "guest"), LoginAttemptStore {
    override fun setTriedLogin(value: Boolean) = putBoolean("tried_login", value)

}
