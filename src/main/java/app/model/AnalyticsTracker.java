package app.model;

import org.json.JSONObject;

/**
 * Analytics settings read from a settings reply; built from null when the reply carries none.
 */
public class AnalyticsTracker {

    public final JSONObject json;

    public AnalyticsTracker(JSONObject json) {
        this.json = json;
    }
}
