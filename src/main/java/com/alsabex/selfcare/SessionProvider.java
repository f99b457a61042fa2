/*
 * Keeps a session identifier that survives short trips to the background. ON_STOP records when the
 * app left the foreground, and ON_START makes a fresh random UUID session only if at least 30
 * seconds have passed since then. Lifecycle events arrive through
 * SessionProvider_LifecycleAdapter, and callers read the current ID through getSessionId.
 */
package com.alsabex.selfcare;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import logging.Logger;

import session.SessionIdProvider;

/**
 * Class to track app foreground/background state.
 */
public final class SessionProvider implements SessionIdProvider, LifecycleObserver {

    /**
     * Static, so all instances share one ID; each constructor call replaces the reference with a
     * new random UUID.
     */
    public static AtomicReference<String> sessionId;

    /**
     * Set at construction and on each ON_STOP but never on ON_START, so the logged length at a
     * later stop runs from the previous stop, background time included.
     */
    public long lastActivityMillis;

    public SessionProvider() {
        this.lastActivityMillis = System.currentTimeMillis();
        this.sessionId = new AtomicReference<>(UUID.randomUUID().toString());
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onMoveToBackground() {
        long curTime = System.currentTimeMillis();

        Logger.DEFAULT.debug("onBg: session len=%ds", TimeUnit.SECONDS.convert(curTime - lastActivityMillis, TimeUnit.MILLISECONDS));
 
        lastActivityMillis = curTime;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onMoveToForeground() {

        // Session is not regenerated if user returned to app in 30 sec.
        final long SESSION_TIMEOUT_MILLIS = 30 * 1000;

        long curTime = System.currentTimeMillis();
        Logger.DEFAULT.debug("onFg: last=%d cur=%d, startup=%d", lastActivityMillis, curTime, curTime-lastActivityMillis);

        // Example: stopped at 100000 ms; returning at 125000 gives 95000 < 100000, so the ID is
        // kept; returning at 130000 gives 100000 >= 100000, so a new ID is made.
        if (curTime - SESSION_TIMEOUT_MILLIS >= lastActivityMillis) {
            Logger.DEFAULT.info("Starting new session!");
            sessionId.set(UUID.randomUUID().toString());
        }
    }

    @Override
    public String getSessionId() {
        return sessionId.get();
    }
}
