/*
 * Names three sub-pages, each with the lowercase type string getType returns.
 */
package com.alsabex.selfcare.noncircles.ui.fragment

enum class SubPage(private val type: String) {
    MOVIES("movies"),
    EVENTS("events"),
    TODAY("today");

    fun getType(): String {
        return type
    }
}
