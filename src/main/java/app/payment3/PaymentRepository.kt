/*
 * Holds the card API client that the payment view model calls directly.
 */
package app.payment3

import app.network.api.PaymentCardApi

class PaymentRepository(
  val stripeService: PaymentCardApi
)
