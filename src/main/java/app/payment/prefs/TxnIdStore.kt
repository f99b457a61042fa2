/*
 * Contract for storing a transaction id given as a string.
 */
package app.payment.prefs

interface TxnIdStore {
    fun saveTxnId(displayText: String)
}
