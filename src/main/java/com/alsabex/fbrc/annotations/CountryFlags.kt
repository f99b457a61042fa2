package com.alsabex.fbrc.annotations

import meta.CountryCodes

/**
 * True when this FeatureMeta countries bitmask has the flag of the given country code set; an
 * unknown code matches nothing.
 */
fun Int.isEnabledForCountries(countryCode: String): Boolean =
    this and (CountryCodes.countryFlags[countryCode] ?: 0) != 0
