/*
 * Animator listener that sets a view's top padding to each animated value and keeps the other
 * three sides unchanged.
 */
package app.adapters;

import android.animation.ValueAnimator;
import android.view.View;

import com.alsabex.selfcare.ui.fragment.BaseFragment;

public final class PaddingAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final View view;

    public PaddingAnimatorListener(View view) {
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        String tag = BaseFragment.TAG;
        // The animator must produce Integer values, since a float animator would fail this cast.
        this.view.setPadding(this.view.getPaddingLeft(), ((Integer) valueAnimator.getAnimatedValue()).intValue(), this.view.getPaddingRight(), this.view.getPaddingBottom());
    }
}
