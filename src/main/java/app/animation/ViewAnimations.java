/*
 * Static helpers for view animations: a slide-in with overshoot, a counting animation for data
 * amounts, expand or collapse by height, a horizontal shake and an alpha fade. animateExpand pairs
 * ValueAnimators with this package's listener classes. Those listeners change the layout height on
 * each frame and the visibility at start or end.
 */
package app.animation;

import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.view.View;
import android.view.animation.CycleInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

public class ViewAnimations {

    /**
     * Staggers entries: delayFactor multiplies a 100 ms step, so items passed 0, 1 and 2 start 0,
     * 100 and 200 ms apart. Cancelling first stops a running animation so the position and alpha
     * reset below are not overwritten.
     */
    public static void animateSlideIn(View view, int delayFactor, int distance) {
        view.animate().cancel();
        view.setTranslationY(distance); // YTranslation
        view.setAlpha(0);
        // yBy(-distance) moves the view back by the offset set above, ending at translation zero;
        // OvershootInterpolator lets it pass that point briefly before settling.
        view.animate().alpha(1).setInterpolator(new OvershootInterpolator()).yBy(-distance)
                .setDuration(400).setStartDelay(delayFactor * 100);
    }

    /**
     * Counts the text from start to end over 1200 ms after an 800 ms delay; nothing happens if
     * either view is null.
     */
    public static void animateCountRange(final TextView valueView, final TextView remainingView,
                                         int start, int end, boolean hideUnit) {
        if (null != valueView && null != remainingView) {
            final ValueAnimator valueAnimator = new ValueAnimator();
            valueAnimator.setObjectValues(start, end);
            valueAnimator.addUpdateListener(new RangeTextUpdater(valueView, remainingView, hideUnit));
            // IntegerEvaluator rounds start + fraction × (end − start): counting from 0 to 1000, a
            // fraction of 0.25 yields 250.
            valueAnimator.setEvaluator(new IntegerEvaluator());
            valueAnimator.setDuration(1200);
            // setFrameDelay is static in ValueAnimator, so this call applies to all animators, not
            // just this one.
            valueAnimator.setFrameDelay(60);
            valueAnimator.setStartDelay(800);
            valueAnimator.start();
        }
    }

    /**
     * Toggles a view between collapsed and expanded. A visible view collapses to zero height and
     * is then hidden. Any other view is measured and grown from zero to its natural height.
     * Returns the running animator so the caller can cancel it or listen to it.
     */
    public static ValueAnimator animateExpand(View view) {
        if (view.getVisibility() == View.VISIBLE) {
            // The collapse uses ValueAnimator's default 300 ms duration after a 300 ms start
            // delay.
            final ValueAnimator collapseAnimator = ValueAnimator.ofInt(view.getHeight(), 0);
            collapseAnimator.addUpdateListener(new HeightUpdateListener(view));
            collapseAnimator.setInterpolator(new LinearInterpolator());
            collapseAnimator.setStartDelay(300);
            collapseAnimator.setFrameDelay(20);
            collapseAnimator.start();
            collapseAnimator.addListener(new HideOnEndListener(view));
            return collapseAnimator;
        }
        // Width is capped at the screen width and height is unconstrained, so the measured height
        // is what the content needs at that width.
        final int widthSpec = View.MeasureSpec.makeMeasureSpec(Resources.getSystem().getDisplayMetrics().widthPixels, View.MeasureSpec.AT_MOST);
        final int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        final int startHeight = 0;
        final float initialAlpha = 0.2f;
        view.setAlpha(initialAlpha);
        view.animate().setStartDelay(0).setDuration(300).alpha(1.0f);
        view.measure(widthSpec, heightSpec);
        final int endHeight = view.getMeasuredHeight();
        timber.log.Timber.tag("AnimationUtils").d("animateViewExpand : startHeight : " + startHeight
                + " endHeight : " + endHeight);
        // The range is 50 times the target height and ExpandHeightListener divides by 50, so a 120
        // px view animates from 0 to 6000 and ends at 120 px.
        final ValueAnimator expandAnimator = ValueAnimator.ofInt(startHeight, endHeight * 50);
        expandAnimator.addUpdateListener(new ExpandHeightListener(view));
        expandAnimator.setInterpolator(new LinearInterpolator());
        expandAnimator.setStartDelay(500);
        expandAnimator.setFrameDelay(20);
        expandAnimator.start();
        expandAnimator.addListener(new ShowOnStartListener(view));
        return expandAnimator;
    }

    public static void shake(final View view) {
        // Moves the view up to 10 px along x; CycleInterpolator(5) turns this into five
        // back-and-forth swings within 500 ms, ending where it started.
        final TranslateAnimation shake = new TranslateAnimation(0, 10, 0, 0);
        shake.setDuration(500);
        shake.setInterpolator(new CycleInterpolator(5));
        view.startAnimation(shake);
    }

    /**
     * Fades the view from its current alpha to the given alpha over duration milliseconds.
     */
    public static void fadeTo(View view, long duration, float alpha) {
        // Cancelling stops any running property animation on the view, such as an earlier fade,
        // before the new one is queued.
        view.animate().cancel();
        view.animate().alpha(alpha).setDuration(duration);
    }
}
