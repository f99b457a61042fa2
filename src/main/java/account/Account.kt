package account

/**
 * A voucher redemption result as the vouchers screen keeps it; its type's title is shown above
 * it, and hidden when blank.
 */
class Account {
    class Type(val title: String?) {
        /** The text of the button this type stands for. */
        @JvmField var label: String? = null
    }

    class Item(@JvmField val action: com.alsabex.api.model.common.Action?)
}
