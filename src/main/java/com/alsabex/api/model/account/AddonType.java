package com.alsabex.api.model.account;

/**
 * Kind of an addon, as ApiParsers.parseAddonType reads it.
 */
public enum AddonType {
    data,
    calls,
    sms,
    credits,
    combo,
}
