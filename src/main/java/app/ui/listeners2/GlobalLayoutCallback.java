/*
 * Adapts a Kotlin Function0 into a global-layout listener; each layout pass of the observed tree
 * calls the function and discards its result.
 */
package app.ui.listeners2;

import android.view.ViewTreeObserver;

import kotlin.jvm.functions.Function0;

public final class GlobalLayoutCallback implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Function0 callback;

    public GlobalLayoutCallback(Function0 provider) {
        this.callback = provider;
    }

    @Override
    public final void onGlobalLayout() {
        final Function0 provider = this.callback;
        provider.invoke();
    }
}
