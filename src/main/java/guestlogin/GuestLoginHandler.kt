package guestlogin

/**
 * Sends a guest user to the login screen.
 */
interface GuestLoginHandler {
    fun openLoginFromGuest()
}
