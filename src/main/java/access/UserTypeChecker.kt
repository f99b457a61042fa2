package access

/**
 * Tells whether a screen is offered to the given user type (the dashboard asks it before opening the
 * speed test).
 */
interface UserTypeChecker {
    fun isSupported(userType: String?): Boolean
}
