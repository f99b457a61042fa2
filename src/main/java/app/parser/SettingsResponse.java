/*
 * Holds a config AnalyticsTracker built with a null argument; the constructor takes and reads no
 * input.
 */
package app.parser;

import app.common.CommonHelpers;
import app.model.AnalyticsTracker;

public class SettingsResponse extends CommonHelpers {

    public final AnalyticsTracker config = new AnalyticsTracker(null);

    public SettingsResponse() {
    }

    @Override
    public String toString() {
        return "";
    }

}
