/*
 * Declares add, remove, read and Handler-paired attach for a single screen-action listener; the
 * getter returns one listener.
 */
package app.bridge;

import android.os.Handler;

import app.dashboard.callback.ScreenActionListener;

public interface SheetHandler {
    void addListener(ScreenActionListener listener);

    void removeListener(ScreenActionListener listener);

    ScreenActionListener getListener();

    void attachListener(ScreenActionListener listener, Handler handler);
}
