package com.alsabex.selfcare.id;

/**
 * Ids of the bindable properties; the layouts' variables are passed by number, and _all (0) tells
 * that every property of an observable changed.
 */
public class BR {
    public static final int _all = 0;
}
