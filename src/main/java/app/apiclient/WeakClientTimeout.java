package app.apiclient;

import java.lang.ref.WeakReference;

import app.callbacks.TimeoutBase;

/**
 * A {@link TimeoutBase} that holds a weak reference
 * to a {@link ClientImpl} instance and resets its state on timeout.
 */
public final class WeakClientTimeout extends TimeoutBase {
    /**
     * A weak reference to the associated client.
     */
    public final WeakReference<ClientImpl> clientRef;

    /**
     * Constructor.
     *
     * @param client Reference to a ClientImpl instance.
     */
    public WeakClientTimeout(ClientImpl client) {
        // A weak reference lets the client be collected even while this timeout is still pending.
        this.clientRef = new WeakReference<>(client);
    }

    /**
     * Resets the state of the referenced ClientImpl if it still exists.
     */
    @Override
    public final void onTimeout() {

        ClientImpl client = clientRef.get();

        // If the client was already collected there is nothing to reset.
        if (client == null) {
            return;
        }

        ClientImpl.resetState(client);
    }
}
