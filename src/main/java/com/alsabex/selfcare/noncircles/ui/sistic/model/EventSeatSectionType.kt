/*
 * Maps the two seat section types to the two-letter codes held in type.
 */
package com.alsabex.selfcare.noncircles.ui.sistic.model

enum class EventSeatSectionType(val type: String) {
    GENERAL_AUDIENCE("GA"),
    RESERVED_SEATING("RS")
}
