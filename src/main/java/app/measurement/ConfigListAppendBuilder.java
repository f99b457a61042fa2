/*
 * Builder for Item2 messages. Each setter and adder first checks isBuilt and, if it is set, calls
 * copyOnWrite and clears the flag before delegating to Item2's static mutators, so writes after a
 * build go to the instance copyOnWrite provides. The getters read the current instance without
 * copying.
 */
package app.measurement;

import java.util.Collections;
import java.util.List;

public final class ConfigListAppendBuilder extends AbstractBuilder<Item2, ConfigListAppendBuilder> {
    public ConfigListAppendBuilder() {
        super(Item2.getDefaultInstance());
    }

    public final ConfigListAppendBuilder addItemAt(int idx, ConfigEntry item) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        Item2.addItemAt(this.instance, idx, item);
        return this;
    }

    /**
     * Calls build on the given ConfigEntryBuilder and appends the resulting entry.
     */
    public final ConfigListAppendBuilder addItem(ConfigEntryBuilder item) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        Item2.addItem(this.instance, item.build());
        return this;
    }

    public final ConfigListAppendBuilder setVersion(int version) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        Item2.setVersion(this.instance, version);
        return this;
    }

    public final String getName() {
        return instance.getName();
    }

    public final ConfigListAppendBuilder setName(String name) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        Item2.setName(this.instance, name);
        return this;
    }

    public final long getTimestamp() {
        return instance.getTimestamp();
    }

    public final long getExpiry() {
        return instance.getExpiry();
    }

    /**
     * Wraps the instance's list in an unmodifiable view, so callers can read it through this
     * builder but not alter it.
     */
    public final List<ConfigEntry> getItemsList() {
        return Collections.unmodifiableList(instance.getItemsList());
    }

    public final int getItemsCount() {
        return instance.getItemsCount();
    }

    public final ConfigEntry getItem(int index) {
        return instance.getItem(index);
    }

    /**
     * The marker argument is ignored; this constructor starts from the default instance like the
     * no-argument one.
     */
    public ConfigListAppendBuilder(androidx.biometric.f_2 marker) {
        super(Item2.getDefaultInstance());
    }
}
