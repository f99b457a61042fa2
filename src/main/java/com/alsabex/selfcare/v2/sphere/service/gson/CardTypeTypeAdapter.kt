/*
 * Strictly maps Card.Type to and from its string key: reading accepts only the physical and
 * virtual keys and throws JsonParseException for null, absent or unknown values, and writing
 * throws on a null type instead of emitting a JSON null.
 */
package com.alsabex.selfcare.v2.sphere.service.gson

import com.alsabex.selfcare.v2.sphere.service.model.Card
import com.google.gson.JsonParseException
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class CardTypeTypeAdapter : TypeAdapter<Card.Type>() {

    override fun read(_in: JsonReader): Card.Type {
        return if (_in.hasNext() && _in.peek() != JsonToken.NULL) {
            // The comparison is exact, with no trimming or case folding.
            when (val type = _in.nextString()) {
                Card.Type.PHYSICAL.key -> Card.Type.PHYSICAL
                Card.Type.VIRTUAL.key -> Card.Type.VIRTUAL
                else -> throw JsonParseException("Unexpected CardType: $type")
            }
        } else {
            throw JsonParseException("CardStatus must not be null!")
        }
    }

    override fun write(out: JsonWriter, value: Card.Type?) {
        value?.let { out.value(it.key) } ?: throw JsonParseException("Card.Type must not be null!")
    }
}
