/*
 * Maps three seat modes to the two-letter codes held in type.
 */
package com.alsabex.selfcare.noncircles.ui.sistic.model

enum class EventSeatMode(val type: String) {
    SELF_PICKUP("SP"),
    BEST_AVAILABLE("BA"),
    HOT_SELLING("HS")
}
