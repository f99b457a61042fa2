package com.alsabex.api.model.account;

/**
 * App an addon belongs to.
 */
public enum AppType {
    gentwo,
}
