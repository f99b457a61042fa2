/*
 * Maps Passport.Status to and from its string key and never fails on content: null, absent and
 * unrecognized values all become UNKNOWN, each with a debug log line.
 */
package com.alsabex.selfcare.v2.sphere.service.gson

import com.alsabex.selfcare.v2.sphere.service.model.Passport
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

import logging.Logger2

class PassportStatusTypeAdapter : TypeAdapter<Passport.Status>() {

    override fun read(_in: JsonReader): Passport.Status {
        return when {
            _in.hasNext() && _in.peek() != JsonToken.NULL -> when (val status = _in.nextString()) {
                Passport.Status.ACTIVE.key -> Passport.Status.ACTIVE
                Passport.Status.INACTIVE.key -> Passport.Status.INACTIVE
                Passport.Status.EXPIRED.key -> Passport.Status.EXPIRED
                Passport.Status.TERMINATED.key -> Passport.Status.TERMINATED
                Passport.Status.ACTIVATING.key -> Passport.Status.ACTIVATING
                Passport.Status.PENDING.key -> Passport.Status.PENDING
                else -> {
                    Logger2.L.d("Got PassportStatus: $status, returning UNKNOWN")
                    Passport.Status.UNKNOWN
                }
            }
            else -> {
                // A JSON null must still be consumed, or the reader would stay on it and the next
                // read would see the null instead of the following token.
                if (_in.peek() == JsonToken.NULL) _in.nextNull()
                Logger2.L.d("PassportStatus is null!, returning UNKNOWN")
                Passport.Status.UNKNOWN
            }
        }
    }

    override fun write(out: JsonWriter, value: Passport.Status?) {
        // A null status is written as UNKNOWN's key rather than as a JSON null.
        out.value(value?.key ?: Passport.Status.UNKNOWN.key)
    }
}
