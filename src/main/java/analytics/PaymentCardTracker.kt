package analytics

/**
 * The user's saved payment card, as the profile last reported it, for the payment events to
 * report; null values when the profile has no card.
 */
object PaymentCardTracker {
    @JvmStatic
    var last4Digits: String? = null
        private set

    @JvmStatic
    var cardType: String? = null
        private set

    @JvmStatic
    fun setCardInfo(last4Digits: String?, cardType: String?) {
        this.last4Digits = last4Digits
        this.cardType = cardType
    }
}
