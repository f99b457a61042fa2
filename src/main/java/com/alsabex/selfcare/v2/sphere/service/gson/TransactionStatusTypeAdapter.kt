/*
 * Maps Transaction.Status to and from its string key, ignoring case on read. When the value is
 * missing or unknown, it is sent to the crash reporter and read as PENDING.
 */
package com.alsabex.selfcare.v2.sphere.service.gson

import com.alsabex.selfcare.v2.sphere.service.model.Transaction
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

import crash.CrashReporter

import java.util.Locale

class TransactionStatusTypeAdapter : TypeAdapter<Transaction.Status>() {

    override fun read(_in: JsonReader): Transaction.Status {
        return if (_in.hasNext()) {
            // The input is lowercased with the device's default locale before matching, so for
            // example "Failed" and "FAILED" both match a key of "failed".
            when (val status = _in.nextString().lowercase(Locale.getDefault())) {
                Transaction.Status.SUCCESS.key -> Transaction.Status.SUCCESS
                Transaction.Status.PENDING.key -> Transaction.Status.PENDING
                Transaction.Status.FAILED.key -> Transaction.Status.FAILED
                Transaction.Status.REFUNDED.key -> Transaction.Status.REFUNDED
                else -> {
                    CrashReporter.getInstance().report(UnexpectedStatusException("Unexpected status: $status"))
                    return Transaction.Status.PENDING
                }
            }
        } else {
            CrashReporter.getInstance().report(UnexpectedStatusException("No transaction status provided"))
            Transaction.Status.PENDING
        }
    }

    override fun write(out: JsonWriter, value: Transaction.Status?) {
        // Null is written as PENDING's key, which matches the default used on read.
        out.value(value?.key ?: Transaction.Status.PENDING.key)
    }

    /**
     * OrderStatusTypeAdapter also uses this type for its reports.
     */
    class UnexpectedStatusException(msg: String) : Exception(msg)
}
