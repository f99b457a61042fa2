/*
 * Declares add and remove for item-state listeners, and a Handler-paired attach for a preference
 * listener.
 */
package app.bridge;

import android.os.Handler;

import app.dashboard.callback.ItemListener;
import app.dashboard.callback.PrefListener;

public interface MessageCallback {
    void addStateListener(ItemListener listener);

    void removeStateListener(ItemListener listener);

    void attach(PrefListener listener, Handler handler);
}
