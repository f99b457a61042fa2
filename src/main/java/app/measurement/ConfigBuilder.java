/*
 * Builder for ConfigListBuilder messages, starting from their default instance.
 */
package app.measurement;

public final class ConfigBuilder extends AbstractBuilder<ConfigListBuilder, ConfigBuilder> {
    public ConfigBuilder() {
        super(ConfigListBuilder.getDefaultInstance());
    }
}
