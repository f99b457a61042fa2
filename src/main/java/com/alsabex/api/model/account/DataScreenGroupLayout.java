package com.alsabex.api.model.account;

/**
 * Direction in which a data screen group lays out its entries.
 */
public enum DataScreenGroupLayout {
    vertical,
    horizontal,
}
