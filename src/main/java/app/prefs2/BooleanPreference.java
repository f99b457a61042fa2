package app.prefs2;

public class BooleanPreference {

    public final PreferenceStore store;
    public final String key;
    private final boolean defaultValue;

    // The passed default is kept: reads fall back to it when the key is unset.
    public BooleanPreference(PreferenceStore store, String key, boolean defaultValue) {
        this.store = store;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    /**
     * Reads default to the value passed to the constructor, so an unset key reads as that
     * default.
     */
    public boolean getValue() {
        return store.getPreferences().getBoolean(key, defaultValue);
    }

    public void setValue(boolean value) {
        store.getPreferences().edit().putBoolean(key, value).apply();
    }

    public void update(boolean value) {
        setValue(value);
    }

    @Override
    public String toString() {
        // Prints false for both the default and the value, not the stored value, so this string
        // never reflects what is saved.
        final StringBuilder sb = new StringBuilder("[");
        sb.append(key).append("(default=").append(false).append(")")
                .append("=")
                .append(false)
                .append("]");
        return sb.toString();
    }
}
