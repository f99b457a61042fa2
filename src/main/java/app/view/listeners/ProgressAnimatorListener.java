/*
 * Per-frame listener for the fill animation. It copies the animator's current x into the view's
 * fill width, requests a redraw and reports the value to an optional callback.
 */
package app.view.listeners;

import android.animation.ValueAnimator;

import com.alsabex.commonui.views.SectionProgressView;

import kotlin.jvm.functions.Function1;
import app.core.Preconditions;

public final class ProgressAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    /**
     * End x of the animation, used when a frame gives no value.
     */
    public final float value;
    public final SectionProgressView progressView;
    public final Function1 onUpdate;
    public ProgressAnimatorListener(float val, SectionProgressView view, Function1 callback) {
        value = val;
        progressView = view;
        onUpdate = callback;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float f = value;
        SectionProgressView view = progressView;
        Function1 function = onUpdate;
        final int i = SectionProgressView.DEFAULT_INDEX;
        Preconditions.checkNotNullParameter(view, "this$0");
        Preconditions.checkNotNullParameter(animation, "animation");
        Object animatedValue = animation.getAnimatedValue();
        Float f1 = (Float)animatedValue;
        // A null animated value falls back to the end x, so the fill still lands on the target.
        if (f1 != null)
            f = f1.floatValue();
        view.animatedFillWidth = f;
        view.invalidate();
        if (function != null) {
            function.invoke(f);
        }
    }
}
