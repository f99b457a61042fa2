/*
 * Passes each animated value to the view's setHeight while it expands; the animated value must be
 * an Int or the cast throws.
 */
package app.textexpand

import android.animation.ValueAnimator
import com.alsabex.selfcare.ui.custom.ExpandableTextView

class ExpandHeightUpdateListener(private val expandableView: ExpandableTextView) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        expandableView.setHeight(animation.animatedValue as Int)
    }
}
