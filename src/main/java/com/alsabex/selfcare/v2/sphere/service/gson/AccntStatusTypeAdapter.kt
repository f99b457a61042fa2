/*
 * Converts Dashboard.Status to and from JSON by matching each constant's string key. Reading needs
 * a present, non-null string and rejects any value that matches no key with JsonParseException.
 * Writing emits the key and rejects a null status the same way.
 */
package com.alsabex.selfcare.v2.sphere.service.gson

import com.alsabex.selfcare.v2.sphere.service.model.Dashboard
import com.google.gson.JsonParseException
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class AccntStatusTypeAdapter : TypeAdapter<Dashboard.Status>() {

    override fun read(_in: JsonReader): Dashboard.Status {
        return if (_in.hasNext() && _in.peek() != JsonToken.NULL) {
            // Matching is exact and case-sensitive, so a value that differs from a key only in
            // case falls to the else branch and throws.
            when (val status = _in.nextString()) {
                Dashboard.Status.UNAVAILABLE.key -> Dashboard.Status.UNAVAILABLE
                Dashboard.Status.CREATING.key -> Dashboard.Status.CREATING
                Dashboard.Status.FULFILLMENT_PENDING.key -> Dashboard.Status.FULFILLMENT_PENDING
                Dashboard.Status.FULFILLMENT_STARTED.key -> Dashboard.Status.FULFILLMENT_STARTED
                Dashboard.Status.FULFILLMENT_COMPLETED.key -> Dashboard.Status.FULFILLMENT_COMPLETED
                Dashboard.Status.FULFILLMENT_FAILED.key -> Dashboard.Status.FULFILLMENT_FAILED
                Dashboard.Status.DELETED.key -> Dashboard.Status.DELETED
                else -> throw JsonParseException("Unexpected AccountStatus: $status")
            }
        } else {
            throw JsonParseException("AccountStatus must not be null!")
        }
    }

    override fun write(out: JsonWriter, value: Dashboard.Status?) {
        value?.let { out.value(it.key) } ?: throw JsonParseException("CardStatus must not be null!")
    }
}
