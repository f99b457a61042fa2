package com.alsabex.selfcare.v2.sphere.view.ekyc.form

/**
 * Status of a card replacement order; while it is in validation the order confirmation screen
 * stays up, any other status leads to the eligibility screen.
 */
enum class ReplacementOrderStatus {
    IN_VALIDATION
}
