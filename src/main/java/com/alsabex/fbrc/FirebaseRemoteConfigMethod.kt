/*
 * Resolves one remote-config value per call. It reads the raw string stored under the UserCheck
 * annotation's key, logs it, and converts it to returnType. When checkUser is set, a Boolean comes
 * from a JSON payload of global and per-user switches through isEnabledForUser and containsUser;
 * otherwise it is parsed directly. Primitive numbers are parsed from text, and any other type is
 * decoded by Gson.
 */
package com.alsabex.fbrc

import com.google.gson.Gson
import config.ConfigMethod
import config.ConfigSource
import crash.CrashReporter
import java.lang.reflect.Type
import logging.Logger
import meta.UserCheck
import app.payloads.UserOverrideConfig
import session.SessionStore

class FirebaseRemoteConfigMethod<T>(private val mConfig: ConfigSource,
                                    private val userIdProvider: SessionStore,
                                    private val gson: Gson,
                                    private val annotation: UserCheck,
                                    private val returnType: Class<*>) : ConfigMethod<T> {

    override fun invoke(args: Array<Any?>): T? {
        val configValue: String = mConfig[annotation.key]
        @Suppress("UNCHECKED_CAST")
        var toReturn: T? = configValue as? T
        Logger.d("${annotation.key} -> $configValue")
        // Boolean::class.java and the TYPE constants are primitive classes, so boxed return types
        // such as java.lang.Integer fall through to the Gson branch.
        when (returnType) {
            String::class.java -> {
            }
            Boolean::class.java -> {
                val bool = if (annotation.checkUser) {
                    try {
                        val isEnabledForUser = isEnabledForUser(configValue)
                        isEnabledForUser
                    } catch (e: Exception) {
                        val rawconfig = InvalidRawconfig("Invalid RC payload for ${annotation.key}: $configValue", e)
                        // The literal comparison is false, so a bad payload is reported through
                        // CrashReporter and the flag reads false instead of the call throwing.
                        if ("release" != "release") throw rawconfig
                        else CrashReporter.getInstance().report(rawconfig)
                        false
                    }

                } else java.lang.Boolean.parseBoolean(configValue)
                @Suppress("UNCHECKED_CAST")
                toReturn = bool as T
            }
            // Text that is not a valid number throws NumberFormatException out of invoke uncaught.
            Integer.TYPE -> {
                @Suppress("UNCHECKED_CAST")
                toReturn = configValue.toInt() as T
            }
            java.lang.Long.TYPE -> {
                @Suppress("UNCHECKED_CAST")
                toReturn = configValue.toLong() as T
            }
            java.lang.Float.TYPE -> {
                @Suppress("UNCHECKED_CAST")
                toReturn = configValue.toFloat() as T
            }
            java.lang.Double.TYPE -> {
                @Suppress("UNCHECKED_CAST")
                toReturn = configValue.toDouble() as T
            }
            else -> {
                try {
                    toReturn = gson.fromJson<T>(configValue, returnType as Type)
                } catch (e: Exception) {
                    throw UnsupportedOperationException("I don't know how to handle your return type", e)
                }

            }
        }
        return toReturn
    }

    @Throws(Exception::class)
    private fun isEnabledForUser(configValue: String): Boolean {
        val config = gson.fromJson(configValue, UserOverrideConfig::class.java)
        var userId: String? = null
        // A failing user-id lookup leaves userId null, which skips the per-user lists.
        try {
            userId = userIdProvider.getUserId()
        } catch (e: Exception) {
            // handled as if there were no user id
        }

        if (userId != null && !userId.isBlank() && config != null) {
            // The enabled list is checked first, so a user in both lists is enabled; ids match
            // ignoring case, so the list entry "Abc" matches the user id "abc".
            when {
            // user overrides anything
                containsUser(config.alwaysEnabledUsers, userId) -> return true
                containsUser(config.alwaysDisabledUsers, userId) -> return false
            }
        }
        // With no matching user, a null config gives false; otherwise the config's global enabled
        // flag decides.
        return config != null && config.enabled
    }

    private fun containsUser(userIds: List<String>?, userId: String): Boolean {
        for (id in userIds.orEmpty()) {
            if (id.equals(userId, true))
                return true
        }
        return false
    }

    class InvalidRawconfig(msg: String, cause: Throwable) : Exception(msg, cause)
}
