/*
 * Maps Transaction.Type to and from its string key. An absent or unmatched value is sent to the
 * crash reporter and read as UNKNOWN, so an unexpected type from the server does not stop parsing.
 */
package com.alsabex.selfcare.v2.sphere.service.gson

import com.alsabex.selfcare.v2.sphere.service.model.Transaction
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

import crash.CrashReporter

class TransactionTypeTypeAdapter : TypeAdapter<Transaction.Type>() {

    override fun read(_in: JsonReader): Transaction.Type {
        return if (_in.hasNext()) {
            // Matching is exact and case-sensitive, unlike TransactionStatusTypeAdapter, which
            // lowercases first.
            when (val type = _in.nextString()) {
                Transaction.Type.CREDIT.key -> Transaction.Type.CREDIT
                Transaction.Type.DEBIT.key -> Transaction.Type.DEBIT
                Transaction.Type.REFUND.key -> Transaction.Type.REFUND
                else -> {
                    CrashReporter.getInstance().report(UnexpectedTypeException("Unexpected type: $type"))
                    Transaction.Type.UNKNOWN
                }
            }
        } else {
            CrashReporter.getInstance().report(UnexpectedTypeException("No transaction type provided"))
            Transaction.Type.UNKNOWN
        }
    }

    override fun write(out: JsonWriter, value: Transaction.Type?) {
        // Null is written as UNKNOWN's key rather than as a JSON null.
        out.value(value?.key ?: Transaction.Type.UNKNOWN.key)
    }

    class UnexpectedTypeException(msg: String) : Exception(msg)
}
