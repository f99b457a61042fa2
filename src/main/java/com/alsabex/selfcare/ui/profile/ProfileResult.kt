package com.alsabex.selfcare.ui.profile

/**
 * Outcome of a profile request as the profile screen reacts to it.
 */
object ProfileResult {
    /** Whether the session was still accepted; any other status asks the user to log in again. */
    enum class Status {
        Authorized,
        Unauthorized
    }
}
