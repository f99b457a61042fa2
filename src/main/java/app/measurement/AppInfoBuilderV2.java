/*
 * Builder for AppInfoItem messages. Both constructors start from AppInfoItem's shared default
 * instance, and the marker argument goes unused.
 */
package app.measurement;

import support.AccessMarker;

public final class AppInfoBuilderV2 extends AbstractBuilder<AppInfoItem, AppInfoBuilderV2> {
    public AppInfoBuilderV2() {
        super(AppInfoItem.getDefaultInstance());
    }

    public AppInfoBuilderV2(AccessMarker marker) {
        super(AppInfoItem.getDefaultInstance());
    }
}
