package guestlogin

import app.guest.GuestErrorNavigator

/**
 * Sends a guest user to the login screen; that is also how a guest error is shown.
 */
interface GuestLoginHandler : GuestErrorNavigator {
    fun openLoginFromGuest()

    override fun showGuestError() = openLoginFromGuest()
}
