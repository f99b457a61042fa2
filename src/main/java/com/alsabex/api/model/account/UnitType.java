package com.alsabex.api.model.account;

/**
 * Unit of an addon or usage value, as ApiParsers.parseUnitType reads it.
 */
public enum UnitType {
    none,
    kilobyte,
    gigabyte,
    sms,
    seconds,
    price,
    minutes,
    rides,
}
