package com.alsabex.selfcare.v2.sphere.view.pin

/**
 * Texts of the biometric prompt of the PIN screens.
 */
object SpherePocCommonConstant {
    const val BIOMETRIC_PROMPT_TITLE = "Biometric login"
    const val BIOMETRIC_PROMPT_SUBTITLE = "Log in using your biometric credential"
    const val BIOMETRIC_PROMPT_DESC = "Confirm it is you to open your card account"
}
