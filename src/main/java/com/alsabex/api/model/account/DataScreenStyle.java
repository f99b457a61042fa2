package com.alsabex.api.model.account;

/**
 * Display style of a data screen entry.
 */
public enum DataScreenStyle {
    none,
    big,
    small,
    fullscreen,
}
