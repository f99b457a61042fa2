/*
 * Immutable holder of an account's lockdown flag and the title and message shown with it; all
 * three are fixed by the constructor and only read through getters.
 */
package com.alsabex.api.model.account;

import java.io.Serializable;

/**
 * Lockdown state of the account and its message.
 */
public class LockdownModel implements Serializable {

    private final boolean enabled;
    private final String title;
    private final String message;

    /**
     * No argument is checked, so title and message may be null.
     */
    public LockdownModel(boolean enabled, String title, String message) {
        this.enabled = enabled;
        this.title = title;
        this.message = message;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }
}
