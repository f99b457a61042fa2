/*
 * Maps each widget type string to its constant; mapping is filled once when the companion
 * initialises.
 */
package com.alsabex.selfcare.noncircles.ui.velrivel.data

/**
 * Widget types, looked up by their type string through [mapping].
 */
enum class WidgetType(private val type: String) {

    UNHANDLED_WIDGET("unhandled"),

    POLLING_GAME("polls"),

    EXPLORE_WIDGET("explore"),

    MOVIE_HERO("hero"),

    CAROUSEL("carousel");

    companion object {
        /**
         * A string with no entry yields null from mapping, not UNHANDLED_WIDGET.
         */
        val mapping = mutableMapOf<String, WidgetType>()

        init {
            for (widgetType in values()) {
                mapping[widgetType.type] = widgetType
            }
        }
    }
}
