/*
 * Holds a screen id and reports it to a TrackingCallback through trackScreen when onKey is given
 * that callback.
 */
package app.callbacks;

import app.account.callbacks.TrackingCallback;
import app.api.providers.HandlerMap;

public final class IndexEvent implements HandlerMap.KeyCallback {
    public final int index;

    public IndexEvent(int i2) {
        index = i2;
    }

    @Override
    public final void onKey(Object obj) {
        TrackingCallback tracking = (TrackingCallback)obj;
        int i2 = index;
        tracking.trackScreen(i2);
    }
}
