/*
 * Pairs the restriction flag with the dialog content to show when it is set. Both are fixed at
 * construction.
 */
package com.alsabex.api.model.account;

import java.io.Serializable;

/**
 * Whether the account is restricted and what to show then.
 */
public class AccountAccessibilityModel implements Serializable {

    private final boolean dialogRestrict;
    private final AccountAccessibilityDetails details;

    public AccountAccessibilityModel(boolean dialogRestrict, AccountAccessibilityDetails details) {
        this.dialogRestrict = dialogRestrict;
        this.details = details;
    }

    /**
     * May be null. Nothing here ties its presence to the restriction flag.
     */
    public AccountAccessibilityDetails getDetails() {
        return details;
    }
}
