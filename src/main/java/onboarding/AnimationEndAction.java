package onboarding;

import android.view.View;

/**
 * End action of a collapse animation: hides the animated view once the animation ends.
 */
public final class AnimationEndAction implements Runnable {
    public final View view;
    public final int kind;

    public AnimationEndAction(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        view.setVisibility(View.GONE);
    }
}
