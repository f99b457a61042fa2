/*
 * Looks up a string config value, first in the active source and then in the default one. If
 * neither has the key, it logs a warning and returns an empty string. A hit in the active source
 * also queues a notification on the executor for every registered listener.
 */
package app.config

import android.util.Log
import app.notify.ListenerNotifier
import app.payloads.Product
import app.provider.ProviderHolder
import app.remote.ConfigReader
import org.json.JSONException

class RemoteConfigStore(private val config: ProviderHolder) :
    ConfigReader {
    override fun getString(key: String): String = config.product.run {
        val result = Product.findSource(activeSource)?.run {
            // A missing key throws JSONException here, and that is treated as no value.
            try {
                values.getString(key)
            } catch (e: JSONException) {
                null
            }
        }
        if (result != null) {
            // Hand the activated values to every registered listener on the executor
            Product.findSource(activeSource)?.let { data ->
                synchronized(listeners) {
                    for (listener in listeners) {
                        executor.execute(ListenerNotifier(listener, key, data, 1))
                    }
                }
            }
            return@run result
        }

        val fallback = Product.findSource(defaultSource)?.run {
            try {
                values.getString(key)
            } catch (e: JSONException) {
                null
            }
        }
        // This is reached only when the active source had no value, so defaults never notify
        // listeners.
        if (fallback != null) fallback
        else {
            val parameterName = "String"
            Log.w(
                "FirebaseRemoteConfig",
                String.format(
                    "No value of type '%s' exists for parameter key '%s'.",
                    parameterName,
                    key
                )
            )
            ""
        }
    }
}
