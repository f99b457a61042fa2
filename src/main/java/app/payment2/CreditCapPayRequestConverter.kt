/*
 * Carries an amount string as both a payment request and a card action request.
 */
package app.payment2

import payment.PaymentRequest

data class CreditCapPayRequestConverter(
    val amount: String
) : PaymentRequest, cardaction.CardActionRequest
