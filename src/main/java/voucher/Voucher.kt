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
    val createTs: Long
) {
    /** The validity text, shown as the voucher's expiry. */
    val expiry: String get() = validity

    /** The status text, shown as the voucher's usage. */
    val usage: String get() = status
}
