package com.alsabex.selfcare.ui.signature

/**
 * Keys shared by the signature screen and the screens that read its result.
 */
object Constants {
    /** Extra holding the drawn signature bitmap. */
    const val KEY_SIGNATURE = "signature_image"
}
