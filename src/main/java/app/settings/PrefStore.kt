/*
 * Adapts one named SharedPreferences file to the androidx PreferenceDataStore for strings and
 * booleans, prefixing every key with the file name and an underscore. Reads return the caller's
 * default when the prefixed key is absent, and writes use apply, so they are saved asynchronously.
 */
package app.settings

import android.content.Context
import android.content.SharedPreferences
import preferences.SharedPrefBinding
import androidx.preference.PreferenceDataStore

class PrefStore(
    context: Context,
    category: SharedPrefBinding
) : PreferenceDataStore() {

    val prefs: SharedPreferences = context.getSharedPreferences(category.sharedPrefName, Context.MODE_PRIVATE)
    /**
     * With sharedPrefName basic_prefs, the key x is stored as basic_prefs_x.
     */
    val keyPrefix = category.sharedPrefName.plus("_")

    fun prefixedKey(key: String) = keyPrefix.plus(key)

    override fun putString(key: String, value: String?) {
        prefs.edit().putString(prefixedKey(key), value).apply()
    }

    override fun getString(key: String, defaultValue: String?): String? {
        return if (prefs.contains(prefixedKey(key))) prefs.getString(prefixedKey(key), defaultValue) else defaultValue
    }

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return if (prefs.contains(prefixedKey(key))) prefs.getBoolean(prefixedKey(key), defaultValue) else defaultValue
    }

    override fun putBoolean(key: String, value: Boolean) {
        prefs.edit().putBoolean(prefixedKey(key), value).apply()
    }
}
