package com.alsabex.modules.login.api.model.login

import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import java.io.IOException

/**
 * An enum representing the different request types.
 */
enum class RequestType(val key: String) {
    /**
     * Each key must be listed again in Adapter.read, or values written by write could not be read
     * back.
     */
    REGISTER_WITH_OTP("REGISTER_WITH_OTP"),
    VERIFY_EMAIL_OTP("VERIFY_EMAIL_OTP"),
    LOGIN_MOBILE_OTP("LOGIN_MOBILE_OTP"),
    LOGIN_EMAIL_OTP("LOGIN_EMAIL_OTP");

    /**
     * An adapter class to convert [RequestType] object to a String and vice versa
     */
    internal class Adapter : TypeAdapter<RequestType>() {
        @Throws(IOException::class)
        override fun read(_in: JsonReader): RequestType {
            // Only the end of the enclosing container trips this; a JSON null reaches nextString
            // and throws there instead.
            if (!_in.hasNext()) {
                throw JsonSyntaxException("RequestType must not be null!")
            }

            // The when lists every constant by hand; a constant without a branch can be written
            // but not read.
            return when (val value = _in.nextString()) {
                REGISTER_WITH_OTP.key -> REGISTER_WITH_OTP
                VERIFY_EMAIL_OTP.key -> VERIFY_EMAIL_OTP
                LOGIN_MOBILE_OTP.key -> LOGIN_MOBILE_OTP
                LOGIN_EMAIL_OTP.key -> LOGIN_EMAIL_OTP
                else -> throw JsonParseException("Invalid value: $value")
            }
        }

        /**
         * Write a String representation of the given [RequestType].
         *
         * @param out   the output destination.
         * @param value a reference to the [RequestType] object.
         * @throws JsonSyntaxException if [value] is null.
         */
        @Throws(IOException::class)
        override fun write(out: JsonWriter, value: RequestType?) {
            // Nulls are refused instead of written as JSON null, so a nullable RequestType field
            // fails serialization.
            if (value == null) {
                throw JsonSyntaxException("RequestType must not be null!")
            }

            out.value(value.key)
        }
    }
}
