/*
 * Converts a details Status to and from the JSON string stored in its key. Null and unknown values
 * are rejected with JsonParseException, so a null Status is never produced.
 */
package com.alsabex.selfcare.v2.ralnenor.services.gson

import com.alsabex.selfcare.v2.ralnenor.services.model.RalneNorDetails.Status
import com.alsabex.selfcare.v2.ralnenor.services.model.RalneNorDetails.Status.CANCELLED
import com.alsabex.selfcare.v2.ralnenor.services.model.RalneNorDetails.Status.DELIVERED
import com.alsabex.selfcare.v2.ralnenor.services.model.RalneNorDetails.Status.PENDING_DELIVERY
import com.alsabex.selfcare.v2.ralnenor.services.model.RalneNorDetails.Status.TERMINATED
import com.google.gson.JsonParseException
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class DetailsStateTypeAdapter : TypeAdapter<Status> () {

    /**
     * A null value throws instead of writing JSON null, so serializing an object whose status is
     * unset fails.
     */
    override fun write(out: JsonWriter, value: Status?) {
        val stateString: String? = value?.key
        if(stateString != null) {
            out.value(stateString)
        } else {
                throw JsonParseException("Secondary Sim Details Status must not be null!")
        }
    }

    override fun read(_in: JsonReader): Status {
        // A missing value or a JSON null is rejected before nextString runs, and the null token is
        // left unconsumed.
        if (!_in.hasNext() || _in.peek() === JsonToken.NULL) {
            throw JsonParseException("Secondary Sim Details Status must not be null!")
        }

        // Keys are matched exactly, so a key with different letter case goes to the else branch.
        // Only these four statuses are accepted.
        return when (val state = _in.nextString()) {
            TERMINATED.key -> TERMINATED
            CANCELLED.key -> CANCELLED
            DELIVERED.key -> DELIVERED
            PENDING_DELIVERY.key -> PENDING_DELIVERY
            else -> throw JsonParseException("Unexpected Secondary Sim Details Status: $state")
        }
    }
}
