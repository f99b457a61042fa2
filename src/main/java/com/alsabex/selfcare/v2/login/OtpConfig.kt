package com.alsabex.selfcare.v2.login

import meta.UserCheck

/**
 * Remote switch for ending the resend countdown as soon as a full code is entered.
 */
interface OtpConfig {
    @UserCheck(key = "otp_resend_reset_enabled")
    fun isEnabled(): Boolean
}
