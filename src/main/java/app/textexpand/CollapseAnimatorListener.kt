/*
 * When the collapse animation ends, marks the view collapsed and no longer animating, sets
 * maxLines to 0 and returns its height to WRAP_CONTENT. Reassigning the layout params makes the
 * new height take effect.
 */
package app.textexpand

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.ViewGroup
import com.alsabex.selfcare.ui.custom.ExpandableTextView

class CollapseAnimatorListener(val view: ExpandableTextView) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        view.expanded = false
        view.animating = false
        view.maxLines = 0
        val layoutParams = view.layoutParams
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        view.layoutParams = layoutParams
    }
}
