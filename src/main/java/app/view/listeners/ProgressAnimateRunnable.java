/*
 * Animates a SectionProgressView's fill from its current segment count to a target count. Any fill
 * animation still running is cancelled first, so two animators never drive the view at once. Each
 * frame is applied by ProgressAnimatorListener, which also passes the value to the optional
 * callback.
 */
package app.view.listeners;

import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.alsabex.commonui.views.SectionProgressView;

import kotlin.jvm.functions.Function1;
import app.core.Preconditions;

public final class ProgressAnimateRunnable implements Runnable {
    public final SectionProgressView progressView;
    public final int targetProgress;
    public final Function1 onUpdate;
    public ProgressAnimateRunnable(SectionProgressView view, int targetProgress, Function1 callback) {
        progressView = view;
        this.targetProgress = targetProgress;
        onUpdate = callback;
    }

    @Override
    public void run() {
        SectionProgressView view = progressView;
        int progress = targetProgress;
        Function1 onUpdate = this.onUpdate;
        final int i = SectionProgressView.DEFAULT_INDEX;
        Preconditions.checkNotNullParameter(view, "this$0");
        ValueAnimator valueAnimator = view.fillAnimator;
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        float start = view.segmentToX(view.filledSegmentCount);
        float end = view.segmentToX(progress);
        ValueAnimator anim = ValueAnimator.ofFloat(start, end);
        anim.setDuration(250L);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        anim.addUpdateListener(new ProgressAnimatorListener(end, view, onUpdate));
        // Stored on the view so the next run can cancel this animator before it starts its own.
        view.fillAnimator = anim;
        anim.start();
        // Set when the animation starts, not when it finishes. A run posted mid-animation
        // therefore begins from this target's x position rather than the old one.
        view.filledSegmentCount = progress;
    }
}
