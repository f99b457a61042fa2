/*
 * Carries two values whose meaning depends on kind and replays them onto either a TrackingCallback
 * or an AccountView when onKey runs.
 */
package app.callbacks;

import app.account.callbacks.AccountView;
import app.account.callbacks.TrackingCallback;
import com.alsabex.selfcare.data.model.CustomizeDataModel;
import app.api.providers.HandlerMap;
import transport.error.ApiResult;

public final class ValueEvent implements HandlerMap.KeyCallback {
    public final int kind;
    public final Object first;
    public final Object second;

    public ValueEvent(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onKey(Object obj) {
        // Kind 0 treats the listener as a TrackingCallback and first as a String property key;
        // every other kind, 1 in ListenerDispatcher, expects an AccountView, an ApiResult and a
        // CustomizeDataModel. A mismatch between kind and listener type throws ClassCastException.
        switch (kind) {
            case 0:
                TrackingCallback tracking = (TrackingCallback) obj;
                String key = (String) first;
                Object value = second;
                tracking.setUserProperty(key, value);
                return;

            default:
                AccountView view = (AccountView) obj;
                final ApiResult account = (ApiResult) first;
                final CustomizeDataModel customize = (CustomizeDataModel) second;
                view.onCustomizeLoaded(account, customize);
                return;
        }
    }
}
