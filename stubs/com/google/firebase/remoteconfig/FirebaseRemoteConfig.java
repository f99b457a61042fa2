// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config): not served here.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The service's values (the operator's console) are read by fetchAndActivate from the data file
 * VALUES, run from the project's root; they win over the defaults set with setDefaultsAsync, and a
 * key in neither reads as "" like in the SDK.
 */
public class FirebaseRemoteConfig {
    public static final String DEFAULT_VALUE_FOR_STRING = "";
    /** The values that the service holds: key to value, a JSON value standing for its text. */
    public static final String VALUES = "stubs/com/google/firebase/remoteconfig/remote_config.json";

    private static FirebaseRemoteConfig instance;
    private final Map<String, String> defaults = new ConcurrentHashMap<>();
    private final Map<String, String> activated = new ConcurrentHashMap<>();
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) instance = new FirebaseRemoteConfig();
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    public Task<Void> setDefaultsAsync(Map<String, ? extends Object> defaults) {
        this.defaults.clear();
        for (Map.Entry<String, ? extends Object> entry : defaults.entrySet()) {
            if (entry.getValue() != null) this.defaults.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return Tasks.forResult(null);
    }

    /** Fetches the service's values and activates them; false when there are none to be had. */
    public Task<Boolean> fetchAndActivate() {
        try {
            for (Map.Entry<String, JsonElement> entry : JsonParser.parseString(Files.readString(Path.of(VALUES))).getAsJsonObject().entrySet()) {
                JsonElement value = entry.getValue();
                activated.put(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
            }
            return Tasks.forResult(true);
        } catch (IOException e) {
            return Tasks.forResult(false);
        }
    }

    public String getString(String key) {
        return activated.getOrDefault(key, defaults.getOrDefault(key, DEFAULT_VALUE_FOR_STRING));
    }

    public boolean getBoolean(String key) {
        return Boolean.parseBoolean(getString(key));
    }

    public long getLong(String key) {
        try {
            return Long.parseLong(getString(key));
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public FirebaseRemoteConfigSettings getInfo() {
        return settings;
    }
}
