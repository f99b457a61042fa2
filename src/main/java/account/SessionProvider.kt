package account

import app.api2.UserSettings

/** Gives the signed-in user's current session, whose token keys the encryption of card PINs. */
interface SessionProvider {
    fun getSession(): UserSettings
}
