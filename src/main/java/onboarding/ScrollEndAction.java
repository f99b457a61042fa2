package onboarding;

import kotlin.jvm.functions.Function0;

/**
 * End action of a show animation: runs the caller's callback (e.g. scrolling or reporting the
 * new height) once the view is shown.
 */
public final class ScrollEndAction implements Runnable {
    public final Function0 callback;
    public final int kind;

    public ScrollEndAction(Function0 callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        callback.invoke();
    }
}
