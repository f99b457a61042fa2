package app.ui.listeners2;

import android.view.ViewTreeObserver;

import functions.Provider;

/**
 * Global layout listener that runs the held provider on every layout pass; it never removes
 * itself, so the caller must unregister it.
 */
public final class GlobalLayoutInvoker implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Provider callback;

    public GlobalLayoutInvoker(Provider provider) {
        this.callback = provider;
    }

    @Override
    public final void onGlobalLayout() {
        final Provider provider = this.callback;
        provider.invoke();
    }
}
