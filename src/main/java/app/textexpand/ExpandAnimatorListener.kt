/*
 * When the expand animation ends, lifts the height limits (maxHeight to Int.MAX_VALUE, minHeight
 * to 0) and returns the height to WRAP_CONTENT so the text decides it. Only then does it mark the
 * view expanded and no longer animating.
 */
package app.textexpand

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.ViewGroup
import com.alsabex.selfcare.ui.custom.ExpandableTextView

class ExpandAnimatorListener(val view: ExpandableTextView) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        view.maxHeight = Int.MAX_VALUE
        view.minHeight = 0
        val layoutParams = view.layoutParams
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        view.layoutParams = layoutParams
        view.expanded = true
        view.animating = false
    }
}
