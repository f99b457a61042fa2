/*
 * Callback receiving one tracking event's key, category, action, entity and page details.
 */
package callbacks.tracking;

public interface TrackingCallback {
    void onEvent(String key, Object category, Object action, String entityId, String entityType, Boolean isRefresh, String pageTitle);
}
