package app.prefs2;

public class BooleanPreference {

    public final PreferenceStore store;
    public final String key;

    // The passed default is not kept: reads always fall back to false.
    public BooleanPreference(PreferenceStore store, String key, boolean defaultValue) {
        this.store = store;
        this.key = key;
    }

    /**
     * Reads default to false whatever was passed to the constructor, so an unset key reads as
     * false.
     */
    public boolean getValue() {
        return store.getPreferences().getBoolean(key, false);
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
