/*
 * Drives the tooltip overlay's centerX from an animator and redraws after each frame. A non-Float
 * animator makes the cast throw.
 */
package tooltip

import android.animation.ValueAnimator
import com.alsabex.selfcare.v2.main.onboarding.view.TooltipOverlayView

class TooltipProgressListener(private val tooltipView: TooltipOverlayView) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        tooltipView.centerX = valueAnimator.animatedValue as Float; tooltipView.invalidate()
    }
}
