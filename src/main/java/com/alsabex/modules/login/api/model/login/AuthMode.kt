/*
 * Maps the multi-factor authentication mode strings to AuthMode constants and back with a Gson
 * TypeAdapter. Both directions use key rather than the constant name, and both reject a missing
 * value with JsonSyntaxException instead of passing null through, so read never yields null.
 */
package com.alsabex.modules.login.api.model.login

import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import java.io.IOException

/**
 * An enum for multi-factor authentication modes.
 */
enum class AuthMode(val key: String) {
    ENHANCED_SMS("ENHANCED_SMS"),
    EMAIL("EMAIL"),
    ENHANCED_EMAIL_OTP("ENHANCED_EMAIL_OTP");

    /**
     * An adapter for converting JSON String to [AuthMode] and vice versa.
     */
    internal class Adapter : TypeAdapter<AuthMode>() {
        @Throws(IOException::class)
        override fun read(_in: JsonReader): AuthMode {
            // hasNext is false only when the enclosing array or object has no further element, so
            // that case is reported as a missing mode.
            if (!_in.hasNext()) {
                throw JsonSyntaxException("AuthMode must not be null!")
            }

            // Any string outside the three keys, such as "SMS", reaches the else branch and fails
            // with JsonParseException.
            return when (val value = _in.nextString()) {
                ENHANCED_SMS.key -> ENHANCED_SMS
                EMAIL.key -> EMAIL
                ENHANCED_EMAIL_OTP.key -> ENHANCED_EMAIL_OTP
                else -> throw JsonParseException("Invalid value: $value")
            }
        }

        @Throws(IOException::class)
        override fun write(out: JsonWriter, value: AuthMode?) {
            if (value == null) {
                throw JsonSyntaxException("AuthMode must not be null!")
            }

            out.value(value.key)
        }
    }
}
