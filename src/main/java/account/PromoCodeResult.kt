package account

/**
 * What the promo-code screen shows once a code has been checked: whether the code is valid, the
 * title, subtitle and message, and the detail lines.
 */
data class PromoCodeResult(
    val isCodeValid: Boolean,
    val title: String?,
    val subtitle: String?,
    val message: String?,
    val details: List<String>?
)
