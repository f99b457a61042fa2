/*
 * Long-press handler that spins the pressed view one full turn over 500 ms after a 250 ms delay,
 * and consumes the event so no click follows.
 */
package insurance2;

import android.view.View;
import android.view.ViewPropertyAnimator;

public final class SpinLongClickListener implements View.OnLongClickListener {

    public static final SpinLongClickListener instance = new SpinLongClickListener();


    @Override
    public final boolean onLongClick(View iconImage) {
        ViewPropertyAnimator animate = iconImage.animate();
        animate.rotationBy(360.0f);
        animate.setDuration(500);
        animate.setStartDelay(250);
        return true;
    }

}
