/*
 * Forwards clicks to the secondary listener, passing the secondary action view rather than the
 * clicked view.
 */
package app.ui2

import android.view.View

internal class SecondaryActionListener(private val c: ControlsView) : View.OnClickListener {
    override fun onClick(v: View) {
        c.secondaryListener.onClick(c.secondaryActionView)
    }
}
