/*
 * Serves flag values read from a content provider Uri, with one store per Uri kept in a static
 * cache. getOrCreate builds a store, and its constructor registers a ConfigChangeObserver.
 * getFlags loads the key-value map lazily and keeps it until that observer nulls it after a
 * change. A failed load logs an error and returns an empty map while flagMap stays null, so the
 * next call tries again. clearCache unregisters every cached observer and empties the cache.
 */
package app.measurement;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.StrictMode;
import android.util.Log;

import collection.IndexedMap;
import collection.SimpleIndexedMap;
import loader.FlagMapQuery;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class FlagStore implements FlagSource {
    public static final String[] PROJECTION = {"key", "value"};

    public final Object lock = new Object();
    /**
     * Null means the map is not loaded or was invalidated; volatile lets getFlags read it without
     * taking the lock.
     */
    public volatile Map<String, String> flagMap;
    /**
     * Guarded by the FlagStore.class monitor, which getOrCreate and the static synchronized
     * clearCache both hold.
     */
    public static final Map<Uri, FlagStore> CACHE = new IndexedMap<>();

    public final ContentObserver observer = new ConfigChangeObserver(this);
    public final List<ConfigListener> listeners = new ArrayList<>();
    public final ContentResolver resolver;
    public final Uri uri;

    public FlagStore(ContentResolver resolver, Uri uri) {
        Objects.requireNonNull(resolver);
        Objects.requireNonNull(uri);
        this.resolver = resolver;
        this.uri = uri;
        resolver.registerContentObserver(uri, false, observer);
    }

    public static FlagStore getOrCreate(ContentResolver resolver, Uri uri) {
        synchronized (FlagStore.class) {
            Map<Uri, FlagStore> cache = CACHE;
            FlagStore instance = (FlagStore) ((SimpleIndexedMap) cache).get(uri);
            // If construction throws SecurityException, nothing is cached and null is returned, so
            // a later call tries again.
            if (instance == null) {
                try {
                    instance = new FlagStore(resolver, uri);
                    ((SimpleIndexedMap) cache).put(uri, instance);
                } catch (SecurityException e) {
                    // The provider is not accessible; nothing is cached.
                }
            }
            return instance;
        }
    }

    public static synchronized void clearCache() {
        for (FlagStore phenotypeFlag : (Collection<FlagStore>) ((IndexedMap) FlagStore.CACHE).values()) {
            phenotypeFlag.resolver.unregisterContentObserver(phenotypeFlag.observer);
        }
        ((SimpleIndexedMap) FlagStore.CACHE).clear();
    }

    /**
     * Retrieves the flag map used for looking up flag values.
     * If this map is currently not loaded - it initializes it.
     *
     * @return The flag map.
     */
    public final Map<String, String> getFlags() {
        Map<String, String> flags;
        // Double-checked read: the unlocked read covers the already-loaded case, and the second
        // read under lock stops two threads from both loading.
        if ((flags = this.flagMap) == null) {
            synchronized (this.lock) {
                if ((flags = this.flagMap) == null) {
                    // Disk reads are allowed only around the query; the finally block restores the
                    // previous policy even when loading throws.
                    StrictMode.ThreadPolicy policy = StrictMode.allowThreadDiskReads();
                    Map<String, String> local_flags = null;
                    try {
                        local_flags = (Map<String, String>) com.google.gson.internal.b_2.c(new FlagMapQuery(this));
                    } catch (SecurityException | SQLiteException | IllegalStateException ignored) {
                        Log.e("ConfigurationContentLoader", "PhenotypeFlag unable to load ContentProvider, using default values");
                    } finally {
                        StrictMode.setThreadPolicy(policy);
                    }
                    // After a caught failure local_flags is still null, so flagMap stays unset.
                    flags = local_flags;
                    this.flagMap = flags;
                }
            }
        }
        if (flags != null) {
            return flags;
        }
        // Callers get an empty map instead of null when loading failed.
        return Collections.emptyMap();
    }

    @Override
    public final Object getString(String name) {
        return getFlags().get(name);
    }
}
