/*
 * Wraps another UserSettings, registers it with the given handler through HandlerEntry, and
 * answers every UserSettings call by forwarding it to delegate.
 */
package lockdown.countdown;

import android.os.Handler;

import app.api.providers.HandlerEntry;

import app.api2.UserSettings;

/**
 * Delegates all calls to the presenter to the delegate.
 */

public class DelegatingCountdownPresenter extends HandlerEntry implements UserSettings {
    public UserSettings delegate;

    public DelegatingCountdownPresenter(Handler handler, UserSettings delegate) {
        super(delegate, handler);
        this.delegate = delegate;
    }

    @Override
    public boolean isEnabled() {
        return delegate.isEnabled();
    }

    @Override
    public String getName() {
        return delegate.getName();
    }

    @Override
    public synchronized long getTimestamp() {
        return delegate.getTimestamp();
    }

    @Override
    public String getToken() {
        return delegate.getToken();
    }

    @Override
    public synchronized boolean isActive() {
        return delegate.isActive();
    }

}
