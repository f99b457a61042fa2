package onboarding;

import kotlin.jvm.functions.Function0;

/**
 * Start action of a view animation: runs the caller's callback as the animation begins.
 */
public final class AnimationStartAction implements Runnable {
    public final Function0 callback;
    public final int kind;

    public AnimationStartAction(Function0 callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        callback.invoke();
    }
}
