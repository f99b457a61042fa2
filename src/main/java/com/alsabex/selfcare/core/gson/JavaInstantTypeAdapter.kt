/*
 * Converts Instant to and from JSON as whole epoch seconds. Reading also accepts ISO-8601 strings,
 * and a null in either direction raises a Gson exception.
 */
package com.alsabex.selfcare.core.gson

import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

import java.time.Instant

class JavaInstantTypeAdapter : TypeAdapter<Instant>() {

    override fun read(_in: JsonReader): Instant {
        // hasNext is false only at the end of an array, object or document; a JSON null passes
        // this check, then fails in nextString and is reported as "Invalid date: null".
        return if (_in.hasNext()) {
            if (_in.peek() == JsonToken.NUMBER) {
                Instant.ofEpochSecond(_in.nextLong())
            } else {
                var date: String? = null
                try {
                    date = _in.nextString()
                    Instant.parse(date)
                } catch (e: Exception) {
                    throw JsonParseException("Invalid date: $date")
                }
            }
        } else {
            throw JsonParseException("Date must not be null!")
        }
    }

    override fun write(out: JsonWriter, value: Instant?) {
        if (value != null) {
            // Only seconds are written, so sub-second precision is dropped, and an Instant read
            // from a string comes back as a number.
            out.value(value.epochSecond)
        } else {
            throw JsonSyntaxException("Date must not be null!")
        }
    }
}
