/*
 * Wraps Gson's collection adapters so that reading strips null elements. For any other type this
 * factory offers no adapter, and Gson moves on to the next one.
 */
package com.alsabex.api.gson

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

/**
 * Drops null elements from every collection read, so `[1, null, 2]` comes out as `[1, 2]`.
 * Writing is left to Gson's own adapter.
 */
class NullExcludingCollectionTypeAdapterFactory : TypeAdapterFactory {
    override fun <T : Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        // Returning null tells Gson that this factory does not handle the type, for example a Map
        // or a plain object.
        if (!Collection::class.java.isAssignableFrom(type.rawType)) return null
        // getDelegateAdapter skips this factory, so the wrapper reads through the next matching
        // adapter instead of calling itself.
        val delegate = gson.getDelegateAdapter(this, type)
        return object : TypeAdapter<T>() {
            override fun write(out: JsonWriter, value: T) = delegate.write(out, value)

            override fun read(reader: JsonReader): T {
                // A JSON null reads as null, so the removal is skipped and null is returned.
                val value = delegate.read(reader)
                (value as? MutableCollection<*>)?.removeAll { it == null }
                return value
            }
        }
    }
}
