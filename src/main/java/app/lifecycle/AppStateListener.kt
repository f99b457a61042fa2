/*
 * Declares start, stop and release callbacks for app state changes.
 */
package app.lifecycle

interface AppStateListener {
    fun onStart()
    fun onStop()
    fun onRelease()
}
