/*
 * Glide transition that replaces an ImageView's drawable with a TransitionDrawable fading from the
 * old image to the new one over duration milliseconds.
 */
package app.transition;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.transition.Transition;

public class CrossFadeTransition implements Transition {
    public final int duration;
    public final boolean crossFade;

    public CrossFadeTransition(int duration, boolean crossFade) {
        this.duration = duration;
        this.crossFade = crossFade;
    }

    @Override
    public boolean transition(Object obj, Transition.ViewAdapter target) {

        Drawable current = (Drawable) obj;
        ImageViewTarget t = (ImageViewTarget) target;
        Drawable initial = ((ImageView) t.getView()).getDrawable();
        // An empty view fades from transparent, so TransitionDrawable never receives a null layer.
        initial = initial == null ? new ColorDrawable(Color.TRANSPARENT) : initial;

        final Drawable[] layers = new Drawable[]{initial, current};

        TransitionDrawable result = new TransitionDrawable(layers);

        // With crossFade false the old layer stays fully drawn while the new one fades in over it.
        result.setCrossFadeEnabled(crossFade);
        result.startTransition(duration);

        ((ImageView) t.getView()).setImageDrawable(result);

        // True tells Glide the transition has set the drawable itself.
        return true;
    }
}
