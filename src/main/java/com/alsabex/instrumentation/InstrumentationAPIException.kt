/*
 * Exception reporting unsuccessful instrumentation API responses, exposing a non-null message.
 */
package com.alsabex.instrumentation

class InstrumentationAPIException constructor(message: String) : Exception(message) {
    override val message: String
        get() = super.message.toString()
}
