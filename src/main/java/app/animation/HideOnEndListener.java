package app.animation;

import android.animation.Animator;
import android.view.View;

import map.AnimationEndAdapter;

/**
 * Hides the view fully once the collapse animation finishes.
 */
public class HideOnEndListener extends AnimationEndAdapter {
    public final View animatedView;

    public HideOnEndListener(View view) {
        this.animatedView = view;
    }

    public void onAnimationEnd(Animator animator) {
        this.animatedView.setVisibility(8);
    }
}
