package com.alsabex.api.model.account;

/**
 * Kind of a data screen entry.
 */
public enum DataScreenType {
    group,
    card,
    event,
}
