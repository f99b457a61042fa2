/*
 * Applies a fixed pop-ups flag to each MarketingSettings passing through a stream: apply() first
 * resets the input's settings map from buildSettingsMap(), then returns what withPopUpsValue
 * yields for the stored flag.
 */
package app.mapping2;

import app.core.Preconditions;
import io.reactivex.functions.Function;
import settings.MarketingSettings;

public final class FlagApplier implements Function {
    public final boolean enabled;

    @Override
    public final Object apply(Object value) {
        boolean enabled = this.enabled;
        MarketingSettings it = (MarketingSettings)value;
        Preconditions.checkNotNullParameter(it, "it");
        it.setSettings(it.buildSettingsMap());
        return it.withPopUpsValue(enabled);
    }

    public FlagApplier(boolean enabled) {
        this.enabled = enabled;
    }
}
