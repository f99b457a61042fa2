package app.ui.listeners2;

import android.view.ViewTreeObserver;

import functions.Provider;

/**
 * Global layout listener that runs the held provider each layout pass; removal from the observer
 * is left to whoever registered it.
 */
public final class GlobalLayoutCallback implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Provider callback;

    public GlobalLayoutCallback(Provider provider) {
        this.callback = provider;
    }

    @Override
    public final void onGlobalLayout() {
        final Provider provider = this.callback;
        provider.invoke();
    }
}
