package app.measurement;

import android.net.Uri;

/**
 * Joins text into a builder or a Uri: a prefix (such as a scheme or a base link) followed by
 * the rest.
 */
public final class UriUtils {
    private UriUtils() {
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder builderOf(String start) {
        return newBuilder(start);
    }

    public static Uri parse(String prefix, String rest) {
        return Uri.parse(prefix + rest);
    }

    public static Uri build(String prefix, String rest) {
        return parse(prefix, rest);
    }
}
