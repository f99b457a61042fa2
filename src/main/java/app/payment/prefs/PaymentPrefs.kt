package app.payment.prefs

import android.content.Context
import contextholder.ContextHolder
import app.prefs2.PreferenceStore

class PaymentPrefs(context: Context) : TxnIdStore,
    PreferenceStore(context, "payment_pref") {

    /**
     * Stored under "txn_id" in the "payment_pref" store, so each call replaces the previous value.
     */
    override fun saveTxnId(value: String) {
        putString("txn_id", value, false)
    }

    companion object {
        /**
         * Keeps the card where the card screens read it, in the user store: the number under
         * "formatted_credit_card_number", the type under "credit_card_type", and the payback flag.
         */
        fun saveCardInfo(info: SpherePaymentInfo) {
            val prefs = object : PreferenceStore(ContextHolder.context, "user") {}
            prefs.putString("formatted_credit_card_number", info.creditCardNumber ?: "", false)
            prefs.putString("credit_card_type", info.creditCardType, false)
            prefs.putBoolean("credit_card_payback", info.isCreditCardPayback)
        }
    }
}
