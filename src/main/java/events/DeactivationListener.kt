package events

/**
 * Hears that the session was ended on the server (logout or deactivation).
 */
interface DeactivationListener {
    fun onDeactivationSuccess()

    /** Does nothing; subclasses override only what they need. */
    open class Adapter : DeactivationListener {
        override fun onDeactivationSuccess() {}
    }
}
