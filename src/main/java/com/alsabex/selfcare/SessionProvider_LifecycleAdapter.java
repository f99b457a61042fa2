/*
 * Routes lifecycle events to SessionProvider: ON_START calls onMoveToForeground, ON_STOP calls
 * onMoveToBackground, and every other event does nothing.
 */
package com.alsabex.selfcare;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

/**
 * Generated adapter for a lifecycle observer.
 */
public class SessionProvider_LifecycleAdapter implements GeneratedAdapter {

    public final SessionProvider mReceiver;

    public SessionProvider_LifecycleAdapter(SessionProvider receiver) {
        mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // SessionProvider has no ON_ANY handler, so the pass made for "any" observers has nothing
        // to call.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            // With a logger present, the handler runs only when the logger approves this name with
            // call type 1; with no logger it always runs.
            if (!hasLogger || logger.approveCall("onMoveToForeground", 1)) {
                mReceiver.onMoveToForeground();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_STOP) {
            if (!hasLogger || logger.approveCall("onMoveToBackground", 1)) {
                mReceiver.onMoveToBackground();
            }
            return;
        }
    }
}
