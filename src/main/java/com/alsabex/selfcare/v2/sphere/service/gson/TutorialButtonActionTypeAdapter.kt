/*
 * Maps TutorialButton.Action to and from its string key and recognizes only NEXT and QUIT.
 * Anything else, or no value at all, is sent to the crash reporter and read as UNKNOWN.
 */
package com.alsabex.selfcare.v2.sphere.service.gson

import com.alsabex.selfcare.v2.sphere.service.model.TutorialButton
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

import crash.CrashReporter

class TutorialButtonActionTypeAdapter : TypeAdapter<TutorialButton.Action>() {

    override fun read(_in: JsonReader): TutorialButton.Action {
        return if (_in.hasNext()) {
            // Matching is exact, so a key in different case is reported and becomes UNKNOWN.
            when (val action = _in.nextString()) {
                TutorialButton.Action.NEXT.key -> TutorialButton.Action.NEXT
                TutorialButton.Action.QUIT.key -> TutorialButton.Action.QUIT
                else -> {
                    CrashReporter.getInstance().report(UnexpectedTypeException("Unexpected action: $action"))
                    TutorialButton.Action.UNKNOWN
                }
            }
        } else {
            CrashReporter.getInstance().report(UnexpectedTypeException("No TutorialButton action provided"))
            TutorialButton.Action.UNKNOWN
        }
    }

    override fun write(out: JsonWriter, value: TutorialButton.Action?) {
        // Null is written as UNKNOWN's key instead of a JSON null.
        out.value(value?.key ?: TutorialButton.Action.UNKNOWN.key)
    }

    /**
     * Used only to carry the message to the crash reporter; read never throws it.
     */
    class UnexpectedTypeException(msg: String) : Exception(msg)
}
