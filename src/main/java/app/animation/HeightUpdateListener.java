/*
 * Copies each animated integer straight into a view's layout height and sets the params again, so
 * the view shrinks or grows frame by frame. ViewAnimations uses it to collapse a visible view from
 * its current height to zero.
 */
package app.animation;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

public class HeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final View animatedView;

    public HeightUpdateListener(View view) {
        this.animatedView = view;
    }

    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        int intValue = ((Integer) valueAnimator.getAnimatedValue()).intValue();
        ViewGroup.LayoutParams layoutParams = this.animatedView.getLayoutParams();
        layoutParams.height = intValue;
        timber.log.Timber.tag("AnimationUtils").d("animateViewExpand : " + intValue);
        // Setting the params again requests a new layout; changing the height field alone would
        // not.
        this.animatedView.setLayoutParams(layoutParams);
    }
}
