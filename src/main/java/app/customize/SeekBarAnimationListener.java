/*
 * Drives a CustomizeSeekBar from a ValueAnimator by setting the bar's progress to each animated
 * value.
 */
package app.customize;

import android.animation.ValueAnimator;

import com.alsabex.selfcare.ui.customization.CustomizeSeekBar;

public class SeekBarAnimationListener implements
        ValueAnimator.AnimatorUpdateListener {

    public final CustomizeSeekBar seekBar;

    public SeekBarAnimationListener(final CustomizeSeekBar seekBar) {
        this.seekBar = seekBar;
    }

    @Override
    public void onAnimationUpdate(final ValueAnimator valueAnimator) {
        // The animator must produce Integer values, as an int animator does, or this cast throws.
        int progress = (Integer) valueAnimator.getAnimatedValue();

        seekBar.setProgress(progress);
    }
}
