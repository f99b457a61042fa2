package app.payment.prefs

/**
 * The card kept for Sphere payments: its number as shown, its type, and whether payback is on.
 */
class SpherePaymentInfo(
    val creditCardNumber: String?,
    val creditCardType: String?,
    val isCreditCardPayback: Boolean
)
