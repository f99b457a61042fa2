/*
 * Builder for AppInfoList messages. Both constructors start from the shared default instance, and
 * the AccessMarker argument is ignored.
 */
package app.measurement;

import support.AccessMarker;

public final class AppInfoBuilder extends AbstractBuilder<AppInfoList, AppInfoBuilder> {
    public AppInfoBuilder() {
        super(AppInfoList.getDefaultInstance());
    }

    public AppInfoBuilder(AccessMarker marker) {
        super(AppInfoList.getDefaultInstance());
    }
}
