/*
 * Toggles the controls on click, animating alpha to 0 when visible and otherwise to 1.
 */
package app.ui2

import android.view.View

internal class AlphaToggleListener(private val c: ControlsView) : View.OnClickListener {
    override fun onClick(v: View) {
        val animator = c.alphaAnimator
        animator.animateTo(if (animator.isVisible) 0f else 1f)
    }
}
