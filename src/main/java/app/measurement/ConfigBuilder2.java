/*
 * Builder for ConfigMessage that starts from its default instance; the marker constructor ignores
 * its argument and delegates.
 */
package app.measurement;

import access.ConstructorMarker;

public final class ConfigBuilder2 extends AbstractBuilder<ConfigMessage, ConfigBuilder2> {
    public ConfigBuilder2() {
        super(ConfigMessage.getDefaultInstance());
    }

    public ConfigBuilder2(ConstructorMarker marker) {
        this();
    }
}
