package voucher

/**
 * A voucher of the user's list as the screens show it; missing text comes as "" and a missing
 * creation time as 0.
 */
data class Voucher(
    val title: String,
    val description: String,
    val status: String,
    val id: String,
    val imageUrl: String,
    val validity: String,
    val createTs: Long,
    /** The voucher's web page, or null when it has none. */
    val webUrl: String? = null
) {
    /** The validity text, shown as the voucher's expiry. */
    val expiry: String get() = validity

    /** The status text, shown as the voucher's usage. */
    val usage: String get() = status

    /** The title, shown as the partner's name on the detail screen. */
    val partnerName: String get() = title

    /** The id, which the screens pass around as the promo id. */
    val promoId: String get() = id

    /** The detail screen's "mark as used" button; none hides it. */
    @JvmField var markUsedAction: account.Account.Type? = null

    /** The detail screen's web link button; none hides it. */
    @JvmField var webLink: account.Account.Type? = null

    /** The detail screen's main (voucher code) button; none hides it. */
    @JvmField var buttonAction: account.Account.Type? = null

    /** The detail block: its text is the voucher code the main button copies. */
    @JvmField var details: Details? = null

    class Details(@JvmField val text: String?)

    /** The entry whose action the detail screen's web link button runs. */
    @JvmField var item: account.Account.Item? = null
}
