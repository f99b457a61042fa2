/*
 * Maps SphereOrder.Status to and from its string key. An absent or null value is a parse error,
 * but an unrecognized string is reported and read as UNKNOWN.
 */
package com.alsabex.selfcare.v2.sphere.service.gson

import com.alsabex.selfcare.v2.sphere.service.model.SphereOrder
import com.google.gson.JsonParseException
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

import crash.CrashReporter

class OrderStatusTypeAdapter : TypeAdapter<SphereOrder.Status>() {

    override fun read(_in: JsonReader): SphereOrder.Status {
        return if (_in.hasNext() && _in.peek() != JsonToken.NULL) {
            when (val status = _in.nextString()) {
                SphereOrder.Status.SUCCESS.key -> SphereOrder.Status.SUCCESS
                SphereOrder.Status.PENDING.key -> SphereOrder.Status.PENDING
                SphereOrder.Status.FAILED.key -> SphereOrder.Status.FAILED
                else -> {
                    // The report reuses TransactionStatusTypeAdapter's exception type, and
                    // returning UNKNOWN lets parsing of the surrounding object carry on.
                    CrashReporter.getInstance()
                        .report(TransactionStatusTypeAdapter.UnexpectedStatusException("Unexpected OrderStatus: $status"))
                    SphereOrder.Status.UNKNOWN
                }
            }
        } else {
            throw JsonParseException("OrderStatus must not be null!")
        }
    }

    override fun write(out: JsonWriter, value: SphereOrder.Status?) {
        // A null status goes out as a JSON null, since JsonWriter.value with a null string writes
        // null.
        out.value(value?.key)
    }
}
