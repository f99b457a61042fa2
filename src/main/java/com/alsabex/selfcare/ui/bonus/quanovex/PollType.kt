package com.alsabex.selfcare.ui.bonus.quanovex

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * Layout kind of a poll card; a type the app does not know reads as UNSUPPORTED.
 */
enum class PollType {
    GRID,
    HYPE,
    MARKETING,
    UNSUPPORTED;

    /**
     * Reads the layout type by name in any case; a null or unknown name gives UNSUPPORTED.
     */
    class Adapter : TypeAdapter<PollType>() {
        override fun write(out: JsonWriter, value: PollType?) {
            if (value == null) out.nullValue() else out.value(value.name.lowercase())
        }

        override fun read(reader: JsonReader): PollType {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull()
                return UNSUPPORTED
            }
            val name = reader.nextString()
            return values().firstOrNull { it.name.equals(name, ignoreCase = true) } ?: UNSUPPORTED
        }
    }
}
