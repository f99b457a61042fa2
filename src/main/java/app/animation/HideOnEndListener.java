/*
 * Sets a view to GONE once its animation ends, so a collapsed view stops taking layout space after
 * its height reaches zero.
 */
package app.animation;

import android.animation.Animator;
import android.view.View;

import android.animation.AnimatorListenerAdapter;

public class HideOnEndListener extends AnimatorListenerAdapter {
    public final View animatedView;

    public HideOnEndListener(View view) {
        this.animatedView = view;
    }

    public void onAnimationEnd(Animator animator) {
        this.animatedView.setVisibility(View.GONE);
    }
}
