/*
 * Forwards lifecycle events to a MapView: ON_RESUME calls onResumeMapView, ON_PAUSE calls
 * onPauseMapView, and every other event is ignored. When a MethodCallsLogger is given, each call
 * runs only if the logger approves it for that method name with call type 1.
 */
package com.alsabex.selfcare.ui;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

import map.MapView;

public class IMapView_LifecycleAdapter implements GeneratedAdapter {

    public final MapView mapView;

    public IMapView_LifecycleAdapter(MapView mapView) {
        this.mapView = mapView;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // Neither map method is bound to ON_ANY, so the catch-all pass has nothing to do.
        if (onAny) {
            return;
        }

        if (event == Lifecycle.Event.ON_RESUME) {
            if (!hasLogger || logger.approveCall("onResumeMapView", 1)) {
                mapView.onResumeMapView();
            }
            return;
        }

        if (event == Lifecycle.Event.ON_PAUSE) {
            if (!hasLogger || logger.approveCall("onPauseMapView", 1)) {
                mapView.onPauseMapView();
            }
        }
    }
}
