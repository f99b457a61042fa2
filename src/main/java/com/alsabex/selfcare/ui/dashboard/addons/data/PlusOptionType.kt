/*
 * Enumerates the kinds of plus add-on option, including UNKNOWN.
 */
package com.alsabex.selfcare.ui.dashboard.addons.data

enum class PlusOptionType {
    UNLIMITED_DATA,
    DATA,
    COMBO,
    CALLS,
    UNKNOWN
}
