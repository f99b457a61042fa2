/*
 * Forwards clicks to the primary listener, passing the primary action view rather than the clicked
 * view.
 */
package app.ui2

import android.view.View

internal class PrimaryActionListener(private val c: ControlsView) : View.OnClickListener {
    override fun onClick(v: View) {
        c.primaryListener.onClick(c.primaryActionView)
    }
}
