package app.session

/**
 * Told when the back end no longer accepts the signed-in user (HTTP 401 or 403 after a token
 * refresh), so the app can sign the user out.
 */
interface UserInvalidListener {
    fun onUserInvalid()
}
