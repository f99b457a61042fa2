/*
 * Drives the tooltip overlay's radius from an animator and redraws after each frame. The animator
 * must produce Float values, or the cast throws.
 */
package tooltip

import android.animation.ValueAnimator
import com.alsabex.selfcare.v2.main.onboarding.view.TooltipOverlayView

class TooltipAnimationListener(private val tooltipView: TooltipOverlayView) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        tooltipView.radius = valueAnimator.animatedValue as Float; tooltipView.invalidate()
    }
}
