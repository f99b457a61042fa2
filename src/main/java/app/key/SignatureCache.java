package app.key;

import com.bumptech.glide.load.Key;

import java.util.concurrent.ConcurrentHashMap;

import java.util.concurrent.ConcurrentMap;

/**
 * Caches known keys.
 */
public final class SignatureCache {
    /** Known keys, looked up by string. */
    public static final ConcurrentMap<String, Key> signatures = new ConcurrentHashMap<>();

}
