/*
 * Makes a view VISIBLE when its animation starts, so an expanding view that was hidden is shown
 * while its height grows from zero.
 */
package app.animation;

import android.animation.Animator;
import android.view.View;

import android.animation.AnimatorListenerAdapter;

public class ShowOnStartListener extends AnimatorListenerAdapter {
    public final View animatedView;

    public ShowOnStartListener(View view) {
        this.animatedView = view;
    }

    public void onAnimationStart(Animator animator) {
        this.animatedView.setVisibility(View.VISIBLE);
    }
}
