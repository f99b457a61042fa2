/*
 * Fans out each tracking event to a set of callbacks gathered at construction, so one callback
 * object can stand in for many.
 */
package app.instanceid;

import callbacks.tracking.TrackingCallback;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public class ListenerBroadcaster implements TrackingCallback {

    public Set<TrackingCallback> listeners = new HashSet<TrackingCallback>();

    /**
     * A null collection leaves the set empty, null entries are skipped, and duplicates collapse
     * because the set is a HashSet.
     */
    public ListenerBroadcaster(Collection<TrackingCallback> listeners) {
        if (listeners != null) {
            for (TrackingCallback listener : listeners) {
                if (listener != null) {
                    this.listeners.add(listener);
                }
            }
        }
    }

    @Override
    public void onEvent(String client, Object eventType, Object target, String area, String component, Boolean isFirstTime, String relatedIdentifier) {
        // HashSet order is unspecified, so listeners are not called in the order they were
        // supplied.
        for (TrackingCallback listener : this.listeners) {
            listener.onEvent(client, eventType, target, area, component, isFirstTime, relatedIdentifier);
        }
    }
}
