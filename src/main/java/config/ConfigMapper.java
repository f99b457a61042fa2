package config;

import java.util.Collections;
import java.util.Map;

import remoteconfig.ConfigResponse;

/**
 * Maps the back end's config response to its values by key (DtoMapper's config branch).
 */
public final class ConfigMapper {
    private ConfigMapper() {
    }

    /** The response's values by key; empty when the response carries none. */
    public static Map<String, Object> map(ConfigResponse response) {
        return response.values != null ? response.values : Collections.<String, Object>emptyMap();
    }
}
