package registry;

import android.os.Handler;

import app.account.callbacks.AccountView;
import app.account.callbacks.PortInView;
import app.account.callbacks.TrackingCallback;

/**
 * Registers the account screens' listeners, each called on its handler, and hands out the
 * callbacks that dispatch to them; ListenerDispatcher implements it.
 */
public interface ListenerRegistry {
    void registerPrimaryListener(TrackingCallback listener, Handler handler);

    TrackingCallback getPrimaryCallback();

    void registerScreenListener(AccountView listener, Handler handler);

    AccountView getScreenCallback();

    void registerSecondaryListener(PortInView listener, Handler handler);

    PortInView getSecondaryCallback();
}
