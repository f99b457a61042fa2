package com.alsabex.api.model.account;

/**
 * Verification state of the user email; the names match the server's status strings.
 */
public enum EmailVerification {
    none,
    verification_done,
    verification_failed,
    verification_pending,
}
