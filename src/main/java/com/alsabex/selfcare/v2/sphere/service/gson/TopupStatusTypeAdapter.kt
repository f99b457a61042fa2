/*
 * Maps Topup.Status to and from its string key. Instead of failing, it falls back to UNKNOWN and
 * sends both a missing and an unrecognized value to the crash reporter, using its own nested
 * exception type.
 */
package com.alsabex.selfcare.v2.sphere.service.gson

import com.alsabex.selfcare.v2.sphere.service.model.Topup
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

import crash.CrashReporter

class TopupStatusTypeAdapter : TypeAdapter<Topup.Status>() {

    override fun read(_in: JsonReader): Topup.Status {
        return if (_in.hasNext()) {
            when (val status = _in.nextString()) {
                Topup.Status.COMPLETED.key -> Topup.Status.COMPLETED
                Topup.Status.PENDING.key -> Topup.Status.PENDING
                Topup.Status.FAILED.key -> Topup.Status.FAILED
                else -> {
                    CrashReporter.getInstance().report(UnexpectedTypeException("Unexpected topup status: $status"))
                    Topup.Status.UNKNOWN
                }
            }
        } else {
            CrashReporter.getInstance().report(UnexpectedTypeException("No Topup status provided"))
            Topup.Status.UNKNOWN
        }
    }

    override fun write(out: JsonWriter, value: Topup.Status?) {
        // A null status is written as a JSON null.
        out.value(value?.key)
    }

    /**
     * Built only to be passed to the crash reporter; this adapter never throws it.
     */
    class UnexpectedTypeException(msg: String) : Exception(msg)
}
