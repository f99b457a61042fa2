/*
 * Records each DeviceListener with the Handler passed to attach, replacing deviceHandlers with the
 * map that withEntry returns; no method here reads or removes these entries.
 */
package app.event.hub;

import android.os.Handler;

import app.api.providers.HandlerMap;
import app.bridge.DialogHandler;
import app.dashboard.callback.DeviceListener;

import java.util.HashMap;
import java.util.Map;

public class DeviceEventHub extends HandlerMap implements DialogHandler
{

    public Map<DeviceListener, Handler> deviceHandlers = new HashMap<>();

    @Override
    public void attach(final DeviceListener listener,
            final Handler handler)
    {
        deviceHandlers = withEntry(listener, handler, deviceHandlers);
    }
}
