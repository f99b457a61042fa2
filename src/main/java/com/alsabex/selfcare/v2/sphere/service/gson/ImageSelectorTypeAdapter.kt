/*
 * Lets an ImageItem field arrive either as one JSON object or as an array of variants, and reduces
 * it to a single item for the current screen. Parsing of each object is left to the delegate the
 * factory supplies. This class handles only the array shape and the choice by display density.
 */
package com.alsabex.selfcare.v2.sphere.service.gson

import android.content.Context
import android.util.DisplayMetrics

import com.google.gson.JsonParseException
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

import model.ImageItem

import java.util.ArrayList

class ImageSelectorTypeAdapter(
    context: Context,
    private val delegate: TypeAdapter<ImageItem>
) : TypeAdapter<ImageItem?>() {

    /**
     * Read once at construction, so the density in effect when the adapter is built applies to
     * every later parse.
     */
    private val densityDpi = context.resources.displayMetrics.densityDpi

    override fun read(_in: JsonReader): ImageItem? {
        var imageItem: ImageItem? = null
        // When the reader has no next value, nothing is consumed and the result is null; a JSON
        // null token goes to the else branch and throws.
        if (_in.hasNext()) {
            when (val token = _in.peek()) {
                JsonToken.BEGIN_ARRAY -> {
                    _in.beginArray()
                    val list: MutableList<ImageItem> = ArrayList()
                    while (_in.hasNext()) {
                        val item = delegate.read(_in)
                        list.add(item)
                    }
                    _in.endArray()
                    // An empty array gives null and a one-element array returns that element
                    // whatever its type; with two or more elements, first throws
                    // NoSuchElementException if none carries the wanted type.
                    imageItem = when {
                        list.isEmpty() -> null
                        list.size == 1 -> list[0]
                        // Low-density screens take the "low" image, all others the "high" one
                        else -> list.first { imageItem -> if (densityDpi == DisplayMetrics.DENSITY_LOW) (imageItem.type == "low") else (imageItem.type == "high") }
                    }
                }
                JsonToken.BEGIN_OBJECT -> imageItem = delegate.read(_in)
                else -> throw JsonParseException("Expected BEGIN_ARRAY or BEGIN_OBJECT but was " + token)
            }
        }
        return imageItem
    }

    override fun write(out: JsonWriter, value: ImageItem?) {
        value?.let { delegate.write(out, value) }
    }
}
