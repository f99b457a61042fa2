/*
 * Lets an owner redraw an adapter, and ask it to report whether its list is empty, without knowing
 * its concrete type.
 */
package app.discover2

interface RefreshableAdapter {

    fun refresh()
    fun checkEmptyState()
}
