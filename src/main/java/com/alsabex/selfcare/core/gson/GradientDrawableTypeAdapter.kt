/*
 * Builds a GradientDrawable from a JSON object of color strings and an optional orientation, for
 * reading only. The whole value is copied out of the outer reader, its keys are walked, colors are
 * collected, and the orientation may be switched to horizontal. An unparseable color or any
 * exception gives null instead of a drawable. Writing always throws.
 */
package com.alsabex.selfcare.core.gson

import android.graphics.Color
import android.graphics.drawable.GradientDrawable

import com.google.gson.JsonParser
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import java.io.StringReader

import timber.log.Timber

class GradientDrawableTypeAdapter: TypeAdapter<GradientDrawable>() {

    override fun write(out: JsonWriter, value: GradientDrawable?) {
        // Serializing a GradientDrawable is not supported, so any toJson call that reaches one
        // fails here.
        throw UnsupportedOperationException("Cannot write to json")
    }

    override fun read(_in: JsonReader): GradientDrawable? {
        try {
            val gradientDrawable = GradientDrawable()
            var invalidColor = false

            // The whole value is taken from the document first, so a malformed gradient leaves the
            // document's reader after it.
            JsonReader(StringReader(JsonParser.parseReader(_in).toString())).apply {
                beginObject()

                while (hasNext()) {
                    val name = nextName()

                    // Keys other than "colors" and "orientation" have their values skipped.
                    when (name) {
                        "colors" -> {
                            beginArray()

                            val colorList = mutableListOf<Int>()

                            while (hasNext()) {
                                try {
                                    colorList.add(Color.parseColor(nextString()))
                                } catch (e: IllegalArgumentException) {
                                    // A single unparseable color discards the whole drawable
                                    // rather than dropping just that entry; the rest is still read.
                                    invalidColor = true
                                }
                            }

                            // Entries that failed to parse are missing from colorList, so this
                            // array can be shorter than the JSON array, though invalidColor then
                            // discards it anyway.
                            val colorArray = IntArray(colorList.size)
                            for ((index, color) in colorList.withIndex()) {
                                colorArray[index] = color
                            }
                            gradientDrawable.colors = colorArray

                            endArray()
                        }

                        "orientation" -> if (nextString() == "horizontal") {
                            gradientDrawable.orientation = GradientDrawable.Orientation.LEFT_RIGHT
                        }

                        else -> skipValue()
                    }
                }

                endObject()
            }

            // For example, ["#FF0000", "red"] gives a drawable, while ["#FF0000", "nope"] reads to
            // the end and then returns null.
            return if (invalidColor) null else gradientDrawable

        } catch (e: Exception) {
            // Any exception, such as a non-object value or a non-array "colors", is logged and
            // becomes null, so the enclosing Gson parse carries on.
            Timber.e("Unable to parse gradient, caused by: ${e.message}")
        }

        return null
    }
}
