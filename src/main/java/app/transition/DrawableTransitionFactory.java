/*
 * Chooses a Glide transition per load: no animation for memory-cache hits, otherwise a cross-fade
 * reused across calls.
 */
package app.transition;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.transition.Transition;

public class DrawableTransitionFactory implements TransitionFactory<Drawable> {
    public final int duration;
    /**
     * Created on the first non-cache build and reused for every later one.
     */
    public CrossFadeTransition crossFadeTransition;

    /**
     * @param duration The duration of the crossfade transition in milliseconds
     * @param force Unused.
     */
    public DrawableTransitionFactory(int duration, boolean force) {
        this.duration = duration;
    }

    @Override
    public Transition<Drawable> build(DataSource dataSource, boolean isFirstResource) {
        Transition failedTransition;
        if (dataSource == DataSource.MEMORY_CACHE) {
            failedTransition = NoTransition.instance;
        } else {
            if (crossFadeTransition == null) {
                // Always built with crossFade false, so the new image fades in over the old one
                // rather than replacing it.
                crossFadeTransition = new CrossFadeTransition(duration, false);
            }
            failedTransition = crossFadeTransition;
        }
        return failedTransition;
    }
}
