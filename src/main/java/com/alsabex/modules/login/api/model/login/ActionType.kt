/*
 * Converts the login action strings to ActionType constants and back with a Gson TypeAdapter,
 * which LoginActions.Action attaches to its action field. Reading and writing both go through each
 * constant's key rather than its name, so renaming a constant keeps the wire form as long as its
 * key stays.
 */
package com.alsabex.modules.login.api.model.login

import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import java.io.IOException

/**
 * An enum to indicate action type for users login
 */
enum class ActionType(val key: String) {
    LOGIN_OTP("LOGIN_OTP"),
    EMAIL_OTP("EMAIL_OTP"),
    REGISTER_OTP("REGISTER_OTP");

    internal class Adapter : TypeAdapter<ActionType>() {
        @Throws(IOException::class)
        override fun read(_in: JsonReader): ActionType {
            if (!_in.hasNext()) {
                throw JsonSyntaxException("Actions must not be null!")
            }
            // Matching is exact and case-sensitive on key: for example "login_otp" or an empty
            // string falls to the else branch and raises JsonParseException naming that value.
            return when (val value = _in.nextString()) {
                LOGIN_OTP.key -> LOGIN_OTP
                EMAIL_OTP.key -> EMAIL_OTP
                REGISTER_OTP.key -> REGISTER_OTP
                else -> throw JsonParseException("Invalid value: $value")
            }
        }

        @Throws(IOException::class)
        override fun write(out: JsonWriter, value: ActionType?) {
            if (value == null) {
                throw JsonSyntaxException("Actions must not be null!")
            }
            out.value(value.key)
        }
    }
}
