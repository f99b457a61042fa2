/*
 * Invoked as a plain function, it asks the settings fragment's listener to create page 10012, and
 * does nothing when no listener is set.
 */
package com.alsabex.selfcare.noncircles.ui.fragment

internal class ProfileItemAction(val fragment: DiscoverSettingsFragment) : () -> Unit {
    override fun invoke() {
        val listener = fragment.listener
        if (listener != null) {
            // opens the profile page
            listener.createPageFragment(10012, false)
        }
    }
}
