/*
 * Holds two listener registries for MessageCallback, one of ItemListener keys and one of
 * PrefListener keys, each mapped to a Handler, and every change replaces the field with the map
 * returned by withEntry or withoutKey.
 */
package app.event.hub;

import android.os.Handler;

import com.alsabex.selfcare.core.controller.HandlerFactory;

import app.api.providers.HandlerMap;
import app.bridge.MessageCallback;
import app.dashboard.callback.ItemListener;
import app.dashboard.callback.PrefListener;

import java.util.HashMap;
import java.util.Map;

public class CommonEventHub extends HandlerMap implements MessageCallback
{

    /**
     * Changed by addStateListener, which stores a null Handler, and by removeStateListener.
     */
    public Map<ItemListener, Handler> commonItemHandlers;

    /**
     * Only attach writes here; no method here removes a PrefListener.
     */
    public Map<PrefListener, Handler> commonPrefHandlers;

    public CommonEventHub() {
        // The returned handler is not kept; only the factory call is made.
        HandlerFactory.getHandler(HandlerFactory.Type.COMMON);
        // Both maps are created after the factory call, so neither field is null once the
        // constructor returns.
        commonItemHandlers = new HashMap<>();
        commonPrefHandlers = new HashMap<>();
    }

    @Override
    public void removeStateListener(final ItemListener item) {
        commonItemHandlers = withoutKey(item, commonItemHandlers);
    }

    @Override
    public void addStateListener(final ItemListener item) {
        commonItemHandlers = withEntry(item, null, commonItemHandlers);
    }

    @Override
    public void attach(final PrefListener listener,
            final Handler handler)
    {
        commonPrefHandlers = withEntry(listener, handler, commonPrefHandlers);
    }
}
