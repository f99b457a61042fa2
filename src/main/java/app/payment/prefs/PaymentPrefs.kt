package app.payment.prefs

import android.content.Context
import app.prefs2.PreferenceStore

class PaymentPrefs(context: Context) : TxnIdStore,
    PreferenceStore(context, "payment_pref") {

    /**
     * Stored under "txn_id" in the "payment_pref" store, so each call replaces the previous value.
     */
    override fun saveTxnId(value: String) {
        putString("txn_id", value, false)
    }
}
