/*
 * Declares one method pairing a device listener with an Android Handler.
 */
package app.bridge;

import android.os.Handler;

import app.dashboard.callback.DeviceListener;

public interface DialogHandler {
    void attach(DeviceListener listener, Handler handler);
}
