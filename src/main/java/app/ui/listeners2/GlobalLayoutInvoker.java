/*
 * Wraps a Kotlin Function0 as an OnGlobalLayoutListener and invokes it on every global layout
 * until the listener is removed from the observer.
 */
package app.ui.listeners2;

import android.view.ViewTreeObserver;

import kotlin.jvm.functions.Function0;

public final class GlobalLayoutInvoker implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Function0 callback;

    public GlobalLayoutInvoker(Function0 provider) {
        this.callback = provider;
    }

    @Override
    public final void onGlobalLayout() {
        final Function0 provider = this.callback;
        provider.invoke();
    }
}
