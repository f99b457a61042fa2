/*
 * Callbacks the host gives pin reset screens: lock expiry, messages, dismissal.
 */
package pinreset

interface NavParent {
    fun onLockExpired()
    fun showMessage(stringRes: Int)
    fun dismiss()
}
