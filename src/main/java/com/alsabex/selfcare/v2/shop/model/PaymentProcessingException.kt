package com.alsabex.selfcare.v2.shop.model

/**
 * Raised while a shop payment is still being processed, so the status check is tried again.
 */
class PaymentProcessingException(message: String) : Exception(message)
