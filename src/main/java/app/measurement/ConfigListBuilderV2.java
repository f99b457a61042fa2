/*
 * Builder for ConfigItem messages, started from ConfigItem's default instance.
 */
package app.measurement;

public final class ConfigListBuilderV2 extends AbstractBuilder<ConfigItem, ConfigListBuilderV2> {
    public ConfigListBuilderV2() {
        super(ConfigItem.getDefaultInstance());
    }
}
