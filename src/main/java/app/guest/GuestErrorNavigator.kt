package app.guest

/**
 * Shows the guest user that a request needs a signed-in account (HTTP 403 while auth is on).
 */
interface GuestErrorNavigator {
    fun showGuestError()
}
