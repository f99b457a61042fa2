/*
 * Backs the single flag key analytics_load_from_local with the gaStatus user preference, both
 * reading and writing its value. Any other key only logs a debug message.
 */
package quilt

import app.prefs.UserPreferences
import timber.log.Timber

class FeatureFlagStore(
    private val userPreferences: UserPreferences
) : BooleanFlagStore() {
    override fun readFlag(key: String, default: Boolean): Boolean {
        return when (key) {
            "analytics_load_from_local" -> userPreferences.gaStatus.value
            else -> {
                // Unknown keys return the caller-supplied default.
                Timber.d("Key `$key` is undefined! returning false")
                default
            }
        }
    }

    override fun writeFlag(key: String, value: Boolean) {
        when (key) {
            "analytics_load_from_local" -> userPreferences.gaStatus.value = value
            else -> Timber.d("Key `$key` is undefined! No value has been set")
        }
    }
}
