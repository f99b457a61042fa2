package com.alsabex.fbrc.annotations

import meta.CountryCodes

fun checkIfEnabledFor(bitmask: Int, countryCode: String, block: () -> Boolean = { true }): Boolean {
    // A bitmask of zero or less applies no country restriction and defers straight to block.
    return if (bitmask > 0) {
        // the country's flags must share a bit with the bitmask
        val regionBitMask = CountryCodes.countryFlags[countryCode] ?: 0
        val result = regionBitMask.and(bitmask)
        result.let {
            if (it > 0) block() else false
        }
    } else {
        block()
    }
}
