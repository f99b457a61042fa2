/*
 * Poll states paired with their JSON keys, plus a Gson adapter. The adapter reads any
 * unrecognised, non-string or null value as UNKNOWN, and writes a null state as "unknown".
 */
package com.alsabex.selfcare.discover.polls.model

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

enum class State(val key: String) {
    ACTIVE("active"),
    VOTED("voted"),
    CLOSED("closed"),
    UPCOMING("upcoming"),
    UNKNOWN("unknown");

    class Adapter() : TypeAdapter<State>() {
        override fun read(_in: JsonReader): State {
            // A non-string token, such as null, a number or an object, is consumed with skipValue
            // so the reader stays aligned for the next field.
            return if (_in.hasNext() && _in.peek() == JsonToken.STRING) {
                when(_in.nextString()) {
                    ACTIVE.key -> ACTIVE
                    VOTED.key -> VOTED
                    CLOSED.key -> CLOSED
                    UPCOMING.key -> UPCOMING
                    else -> UNKNOWN
                }
            } else {
                if (_in.hasNext()) _in.skipValue()
                UNKNOWN
            }
        }

        override fun write(out: JsonWriter, value: State?) {
            out.value(value?.key ?: UNKNOWN.key)
        }
    }
}
