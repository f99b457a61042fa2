package app.animation;

import android.animation.Animator;
import android.view.View;

import map.AnimationEndAdapter;

/**
 * Makes the view visible as soon as the animation starts, so it grows while shown.
 */
public class ShowOnStartListener extends AnimationEndAdapter {
    public final View animatedView;

    public ShowOnStartListener(View view) {
        this.animatedView = view;
    }

    public void onAnimationStart(Animator animator) {
        this.animatedView.setVisibility(0);
    }
}
