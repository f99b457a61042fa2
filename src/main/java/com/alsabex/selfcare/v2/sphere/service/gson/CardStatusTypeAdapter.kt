/*
 * Maps Card.Status to and from its string key, strictly: a missing value, a JSON null or a string
 * that matches none of the keys all fail with JsonParseException on read, and writing a null
 * status fails too.
 */
package com.alsabex.selfcare.v2.sphere.service.gson

import com.alsabex.selfcare.v2.sphere.service.model.Card
import com.google.gson.JsonParseException
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class CardStatusTypeAdapter : TypeAdapter<Card.Status>() {

    override fun read(_in: JsonReader): Card.Status {
        return if (_in.hasNext() && _in.peek() != JsonToken.NULL) {
            // Only the three listed keys are accepted, so a new Card.Status constant needs its own
            // branch here or reading it will throw.
            when (val status = _in.nextString()) {
                Card.Status.ACTIVE.key -> Card.Status.ACTIVE
                Card.Status.LOCKED.key -> Card.Status.LOCKED
                Card.Status.DELETED.key -> Card.Status.DELETED
                else -> throw JsonParseException("Unexpected CardStatus: $status")
            }
        } else {
            throw JsonParseException("CardStatus must not be null!")
        }
    }

    override fun write(out: JsonWriter, value: Card.Status?) {
        value?.let { out.value(it.key) } ?: throw JsonParseException("CardStatus must not be null!")
    }
}
