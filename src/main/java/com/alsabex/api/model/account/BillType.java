package com.alsabex.api.model.account;

/**
 * Kind of a bill in the bill history.
 */
public enum BillType {
    regular,
    sales,
    pending,
}
