/*
 * Four survey states, each holding a lowercase string; the getter's JVM name stateValue keeps it
 * from clashing with getState.
 */
package com.alsabex.selfcare.v2.nps.network

enum class SurveyState(@get:JvmName("stateValue") val state: String) {
    LEAVE("leave"),
    VIEW("view"),
    SUBMIT("submit"),
    QUIT("quit");

    fun getState(): String {
        return state
    }
}
