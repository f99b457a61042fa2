/*
 * Deferred actions, each with a fixed interval; ROAM_BOOST's is 10.
 */
package com.alsabex.selfcare.ui.dialog.delight

enum class DeferredActions(private val interval: Long) {
    ROAM_BOOST(10);

    fun getInterval() = interval
}
