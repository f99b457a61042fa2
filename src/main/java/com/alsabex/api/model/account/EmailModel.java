/*
 * Holds the user's email address, its verification state and its source, with flags for whether it
 * is shown and whether it can be edited, all fixed at construction.
 */
package com.alsabex.api.model.account;

import java.io.Serializable;

/**
 * The user email and its verification state.
 */
public class EmailModel implements Serializable {

    private final boolean canEdit;
    private final boolean visible;
    private final String email;
    private final EmailVerification verification;
    private final String source;

    /**
     * canEdit and visible are both booleans, and email and source are both Strings, so the
     * positional order matters and a swap still compiles.
     */
    public EmailModel(boolean canEdit, boolean visible, String email, EmailVerification verification, String source) {
        this.canEdit = canEdit;
        this.visible = visible;
        this.email = email;
        this.verification = verification;
        this.source = source;
    }

    public boolean isVisible() {
        return visible;
    }

    public String getEmail() {
        return email;
    }

    public String getSource() {
        return source;
    }

    public EmailVerification getVerification() {
        return verification;
    }
}
