package remoteconfig;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * The back end's config response: its values by key (null when the server sends none). DtoMapper's
 * config branch hands it to config.ConfigMapper.
 */
public class ConfigResponse {
    @SerializedName("config")
    public Map<String, Object> values;
}
