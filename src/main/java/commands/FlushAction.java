package commands;

import app.account.callbacks.TrackingCallback;
import app.api.providers.HandlerMap;

/**
 * Replays flush on each registered TrackingCallback; it carries no arguments, so one instance
 * serves every flush.
 */
public final class FlushAction implements HandlerMap.KeyCallback {
    public static final FlushAction INSTANCE = new FlushAction();

    @Override
    public void onKey(Object listener) {
        ((TrackingCallback) listener).flush();
    }
}
