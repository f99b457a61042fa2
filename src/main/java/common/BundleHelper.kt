/*
 * Static helpers, callable from Java as BundleHelper.create, each returning a fresh single-entry
 * Bundle.
 */
package common

import android.os.Bundle

/**
 * Builds one-entry argument bundles.
 */
object BundleHelper {
    @JvmStatic
    fun create(key: String, value: Boolean): Bundle = Bundle().apply { putBoolean(key, value) }

    /**
     * A null value is stored as null under the key.
     */
    @JvmStatic
    fun stringBundle(key: String, value: String?): Bundle = Bundle().apply { putString(key, value) }
}
