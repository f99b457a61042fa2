package prefs

import android.content.Context
import app.prefs2.PreferenceStore

/**
 * Local settings of the Discover tab; the dashboard turns Discover on once the user has opted in
 * (live chat or onboarding returned OK).
 */
class DiscoverPrefs(context: Context) : PreferenceStore(context, "discover_prefs") {
    fun setDiscoverEnabled(enabled: Boolean) = putBoolean("discover_enabled", enabled)

    fun isDiscoverEnabled(): Boolean = getBoolean2("discover_enabled", false)
}
