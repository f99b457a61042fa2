/*
 * Sets a view's layout height on every frame of an expand animation. The animated value is divided
 * by 50, so a range scaled up by 50 maps back to pixels, and the params are then set again to
 * trigger a new layout.
 */
package app.animation;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

public class ExpandHeightListener implements ValueAnimator.AnimatorUpdateListener {
    public final View animatedView;

    public ExpandHeightListener(View view) {
        this.animatedView = view;
    }

    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        int intValue = ((Integer) valueAnimator.getAnimatedValue()).intValue();
        ViewGroup.LayoutParams layoutParams = this.animatedView.getLayoutParams();
        // Integer division truncates: for a 120 px view animated from 0 to 6000, a value of 3049
        // gives 60 px.
        layoutParams.height = intValue / 50;
        timber.log.Timber.tag("AnimationUtils").d("animateViewExpand : " + intValue);
        this.animatedView.setLayoutParams(layoutParams);
    }
}
